/*
 * Plain data holder with one public string field named num.
 */
package com.example.apublic.base;

public class F5Bean {

    public String num;
}
