/*
 * Holds a list of alarm entries; both classes are Serializable so entries can be stored inside
 * BluetoothSetInfo.
 */
package com.example.apublic.bean.bledatamodel;

import java.io.Serializable;
import java.util.List;

public class Clock  implements Serializable {

    public List<ListBean> list;

    public static class ListBean implements Serializable{
        public boolean clockOnOFF;
        public String type;
        public int clockMin;
        public int clockHour;
    }
}
