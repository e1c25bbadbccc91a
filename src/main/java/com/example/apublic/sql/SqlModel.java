/*
 * Empty class with no fields or methods of its own.
 */
package com.example.apublic.sql;

public class SqlModel {

}
