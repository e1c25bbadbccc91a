/*
 * Holds a start time string plus stepby, distanceby and calorieby integers.
 */
package com.example.apublic;

public class StepTotalBean {
    public String startTime;
    public int stepby;
    public int distanceby;
    public int calorieby;
}
