/*
 * Holds the two outcomes the list screen can return, each written to a Parcel as a single string.
 * Each Parcel constructor reads that string back, and each CREATOR companion lets Android rebuild
 * the matching case.
 */
package com.galnobex.utility_bills.manage_providers.ui

import android.os.Parcel
import android.os.Parcelable

sealed class MyVelreNixResult : Parcelable {

    data class OpenUbProvider(
        val subscriptionId: String,
    ) : MyVelreNixResult() {

        /**
         * readString() returns null if a null was written; the !! then throws, so subscriptionId
         * must never be null.
         */
        constructor(parcel: Parcel) : this(parcel.readString()!!)

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(subscriptionId)
        }

        /**
         * Zero means the parcel holds no file descriptors.
         */
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Naming the companion CREATOR gives the class the static CREATOR field that Parcelable
         * requires.
         */
        companion object CREATOR : Parcelable.Creator<OpenUbProvider> {
            override fun createFromParcel(parcel: Parcel): OpenUbProvider {
                return OpenUbProvider(parcel)
            }

            override fun newArray(size: Int): Array<OpenUbProvider?> {
                return arrayOfNulls(size)
            }
        }

    }


    data class AddUbProvider(
        @JvmField
        val query: String?,
    ) : MyVelreNixResult() {

        /**
         * Unlike OpenUbProvider, a null query round-trips as null.
         */
        constructor(parcel: Parcel) : this(parcel.readString())

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(query)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<AddUbProvider> {
            override fun createFromParcel(parcel: Parcel): AddUbProvider {
                return AddUbProvider(parcel)
            }

            override fun newArray(size: Int): Array<AddUbProvider?> {
                return arrayOfNulls(size)
            }
        }

    }

}
