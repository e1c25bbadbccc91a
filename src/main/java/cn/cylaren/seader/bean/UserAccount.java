/*
 * Stores an account record as a Realm object: the Long id is its primary key, so Realm keeps ids
 * unique, and the @Required strings account and psd cannot be null in Realm. It also implements
 * Serializable.
 */
package cn.cylaren.seader.bean;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;

import java.io.Serializable;

public class UserAccount extends RealmObject implements Serializable {
    @PrimaryKey
    private Long id;

    @Required
    private String account;

    @Required
    private String psd;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getPsd() {
        return psd;
    }

    public void setPsd(String psd) {
        this.psd = psd;
    }
}
