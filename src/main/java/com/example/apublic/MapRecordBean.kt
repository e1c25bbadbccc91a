/*
 * A Parcelable holding three nullable strings for a route: start point, end point and path line.
 * Writing and reading both go stratPoint, endPoint, pathLine; the two sides must keep that order.
 * The @JvmField CREATOR gives Android the static field it needs to rebuild instances.
 */
package com.example.apublic

import android.os.Parcel
import android.os.Parcelable

class MapRecordBean(var stratPoint: String?,
                    var endPoint: String?,
                    var pathLine: String?) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(stratPoint)
        parcel.writeString(endPoint)
        parcel.writeString(pathLine)
    }

    class Creator : Parcelable.Creator<MapRecordBean> {
        override fun createFromParcel(parcel: Parcel): MapRecordBean {
            return MapRecordBean(
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<MapRecordBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR = Creator()
    }

}
