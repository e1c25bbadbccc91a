/*
 * Holds one Integer field, type, which stays null when no value is set.
 */
package com.example.apublic;

public class WearDetect {

    public Integer type;
}
