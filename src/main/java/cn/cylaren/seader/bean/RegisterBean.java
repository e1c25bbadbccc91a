package cn.cylaren.seader.bean;

import com.example.apublic.base.BaseBean;

/**
 * Reply of register; data is the new user's uid, stored as "uid" by the caller.
 */
public class RegisterBean extends BaseBean {

    /**
     * Reads 0 when the reply carries no data.
     */
    public int data;
}
