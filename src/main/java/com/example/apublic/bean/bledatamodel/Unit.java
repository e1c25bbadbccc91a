/*
 * Gson maps the unit field to the capitalized JSON key "Unit".
 */
package com.example.apublic.bean.bledatamodel;

import com.google.gson.annotations.SerializedName;

public class Unit {
    @SerializedName(value = "Unit")
    public int unit;
}
