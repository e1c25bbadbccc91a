/*
 * Plain data holder with one public string field named nun.
 */
package com.example.apublic;

public class VersionBean {

    public String nun;
}
