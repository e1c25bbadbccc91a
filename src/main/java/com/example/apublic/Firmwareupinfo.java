/*
 * Plain data holder with a single public string field, data.
 */
package com.example.apublic;

public class Firmwareupinfo {

    public String data;
}
