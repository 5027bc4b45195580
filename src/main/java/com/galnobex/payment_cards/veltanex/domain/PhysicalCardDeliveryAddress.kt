/*
 * Holds a delivery address and passes it through a Parcel, for example in the fragment result
 * bundle. The country is stored by its name and restored with Country.valueOf. The read order in
 * createFromParcel must match the write order in writeToParcel field by field.
 */
package com.galnobex.payment_cards.veltanex.domain

import android.os.Parcel
import android.os.Parcelable
import countries.Country

data class PhysicalCardDeliveryAddress(
    val country: Country,
    val city: String,
    val addressLine1: String,
    val addressLine2: String?,
    val zipCode: String?

) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            // Only the name is stored, so a renamed Country constant makes valueOf throw
            // IllegalArgumentException when the parcel is read.
            writeString(country.name)
            writeString(city)
            writeString(addressLine1)
            writeString(addressLine2)
            writeString(zipCode)
        }
    }


    companion object CREATOR : Parcelable.Creator<PhysicalCardDeliveryAddress> {
        override fun createFromParcel(parcel: Parcel): PhysicalCardDeliveryAddress {
            return with(parcel) {
                PhysicalCardDeliveryAddress(
                    Country.valueOf(readString()!!),
                    readString()!!,
                    readString()!!,
                    readString(),
                    readString()
                )
            }
        }

        override fun newArray(size: Int): Array<PhysicalCardDeliveryAddress?> {
            return arrayOfNulls(size)
        }
    }
}
