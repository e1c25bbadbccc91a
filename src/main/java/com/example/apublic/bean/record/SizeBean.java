/*
 * Declares an empty class with no fields or methods.
 */
package com.example.apublic.bean.record;

public class SizeBean {
}
