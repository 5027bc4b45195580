/*
 * Holds one name/value pair of a subscription. writeToParcel writes two strings, name then value,
 * and CREATOR reads them back in that same order.
 */
package com.galnobex.utility_bills.domain.model

import android.os.Parcel
import android.os.Parcelable

data class UtilityBillSubscriptionField(
    val name: String,
    val value: String
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<UtilityBillSubscriptionField> {
            // Both strings are force-unwrapped, so a null read from the parcel throws here instead
            // of producing a field.
            override fun createFromParcel(parcel: Parcel) = UtilityBillSubscriptionField(
                parcel.readString()!!,
                parcel.readString()!!
            )

            override fun newArray(size: Int) = Array<UtilityBillSubscriptionField?>(size) { null }
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(value)
    }
}
