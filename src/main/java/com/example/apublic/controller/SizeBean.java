/*
 * Mutable holder for a single public int, nun.
 */
package com.example.apublic.controller;

public class SizeBean {
    public int nun;
}
