/*
 * Plain data holder carrying one public string field named mac.
 */
package com.example.apublic;

public class GetBtMac {

    public String mac;
}
