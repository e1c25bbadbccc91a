/*
 * A Parcelable record of one sport session: mileage as a double and four nullable strings.
 * writeToParcel and Creator.createFromParcel must keep the same order (mileage, sportData,
 * startTime, endTime, sportSpeed), or every later field reads the wrong value. CREATOR is exposed
 * as a static field through @JvmField, which Android requires for unparceling.
 */
package com.example.apublic

import android.os.Parcel
import android.os.Parcelable

class MapBean(var sportMileage: Double,
              var sportData: String?,
              var startTime: String?,
              var endTime: String?,
              var sportSpeed: String?) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(sportMileage)
        parcel.writeString(sportData)
        parcel.writeString(startTime)
        parcel.writeString(endTime)
        parcel.writeString(sportSpeed)
    }

     class Creator : Parcelable.Creator<MapBean> {
        override fun createFromParcel(parcel: Parcel): MapBean {
            return MapBean(parcel.readDouble(),parcel.readString(),parcel.readString(),parcel.readString(),parcel.readString())
        }

        override fun newArray(size: Int): Array<MapBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR = Creator()
    }

}
