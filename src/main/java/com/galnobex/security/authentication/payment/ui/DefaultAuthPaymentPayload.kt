/*
 * Stateless Parcelable singleton: writing puts one int into the parcel, and reading consumes that
 * int and returns the same object, so the parcel position stays aligned.
 */
package com.galnobex.security.authentication.payment.ui

import android.os.Parcel
import android.os.Parcelable

object DefaultAuthPaymentPayload : Parcelable {


    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    @JvmField
    val CREATOR = object : Parcelable.Creator<DefaultAuthPaymentPayload> {
        override fun createFromParcel(parcel: Parcel): DefaultAuthPaymentPayload {
            parcel.readInt()
            return DefaultAuthPaymentPayload
        }

        override fun newArray(size: Int): Array<out DefaultAuthPaymentPayload?> {
            return arrayOfNulls(size)
        }
    }
}
