/*
 * Row model for the user table; its public field names match the column names, so ExecuteSql can
 * fill them and getSqlParms can derive the columns.
 */
package com.example.apublic.sql;

import java.io.Serializable;

public class User implements Serializable {

    public String name;
    public String birthday;
    public String weight;
    public String height;
    public int sex;
    /**
     * uid is the column that onUpgrade adds.
     */
    public int uid;

    @Override
    public String toString() {
        return "User{" +
                "name='" + name + '\'' +
                ", birthday='" + birthday + '\'' +
                ", weight='" + weight + '\'' +
                ", height='" + height + '\'' +
                ", sex=" + sex +
                ", uid=" + uid +
                '}';
    }
}
