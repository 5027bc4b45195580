/*
 * Holds one source-of-funds option as a code and a value, and makes it Parcelable so it can travel
 * in bundles and intents.
 */
package com.galnobex.kyc.domain.model

import android.os.Parcel
import android.os.Parcelable

data class SourceOfFunds(
    val code: String,
    val value: String
) : Parcelable {

    /**
     * Reads in the same order that writeToParcel writes, code first; a null string fails here with
     * a NullPointerException.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(value)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<SourceOfFunds> {
        override fun createFromParcel(parcel: Parcel) = SourceOfFunds(parcel)
        override fun newArray(size: Int) = arrayOfNulls<SourceOfFunds?>(size)
    }
}
