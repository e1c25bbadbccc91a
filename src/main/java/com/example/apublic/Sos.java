/*
 * Plain data holder with one public string field, str.
 */
package com.example.apublic;

public class Sos {
    public String str;
}
