/*
 * Gson reads and writes the state field under the JSON key "isDevice".
 */
package com.example.apublic.bean.bledatamodel;

import com.google.gson.annotations.SerializedName;

public class HeartState {
    @SerializedName(value = "isDevice")
    public boolean state;
}
