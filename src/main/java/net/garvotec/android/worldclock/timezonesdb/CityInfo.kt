/*
 * Holds a city, its time zone and its country as a value that can cross process boundaries through
 * a Parcel; writeToParcel and CREATOR handle the three strings in the same order, and that order
 * must stay in step.
 */
package net.garvotec.android.worldclock.timezonesdb

import android.os.Parcel
import android.os.Parcelable
import app.annotations.TypeMarker

/**
 *
 * A city together with its time zone and country.
 *
 */

@TypeMarker
data class CityInfo (
        @JvmField val cityName: String,
        @JvmField val timeZone: String,
        @JvmField val country: String) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CityInfo> = object : Parcelable.Creator<CityInfo> {
            override fun createFromParcel(source: Parcel): CityInfo {
                // Each read throws if the parcel holds a null string here.
                return CityInfo(source.readString()!!, source.readString()!!, source.readString()!!)
            }

            override fun newArray(size: Int): Array<CityInfo?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeString(cityName)
            writeString(timeZone)
            writeString(country)
        }
    }
}
