/*
 * String constants naming four alarm kinds: wake-up, drink, sleep and food.
 */
package com.example.apublic.constants;

import com.example.apublic.bean.bledatamodel.Clock;

public class AlarmClock {
    public static final String wakeup = "wakeup";
    public static final String drink = "drink";
    /**
     * The sleep and food values end in a space, so any comparison against them must include it.
     */
    public static final String sleep = "sleep ";
    public static final String food = "food ";

    public void dd() {
        Clock.ListBean  clockbean = new Clock.ListBean();


    }
}
