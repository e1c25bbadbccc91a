/*
 * Holds a single boolean wrist flag that defaults to false.
 */
package com.example.apublic.bean.bledatamodel;

public class WristSate  {
   public boolean wrist;
}
