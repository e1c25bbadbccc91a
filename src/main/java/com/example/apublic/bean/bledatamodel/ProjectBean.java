/*
 * Holds one integer project number, read and written directly.
 */
package com.example.apublic.bean.bledatamodel;

public class ProjectBean {
    public int projectNo;   //项目编号
}
