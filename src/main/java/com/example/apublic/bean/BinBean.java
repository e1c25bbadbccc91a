/*
 * Carries a raw byte array as its single public field.
 */
package com.example.apublic.bean;

public class BinBean {
   public  byte[] datas;
}
