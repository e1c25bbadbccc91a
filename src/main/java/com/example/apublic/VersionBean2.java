/*
 * Same shape as VersionBean: one public string field named nun.
 */
package com.example.apublic;

public class VersionBean2 {

    public String nun;
}
