/*
 * Holds one vehicle vignette with both validity dates parsed through GsonUTCDateAdapter, and
 * carries it through a Parcel. writeToParcel and CREATOR.createFromParcel must handle the fields
 * in the same order, or values land in the wrong properties.
 */
package com.galnobex.mpsdk.api.io.transaction

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.galnobex.mpsdk.pasapi.legacy.GsonUTCDateAdapter
import java.util.Date

data class Vignette constructor(
    val id: String,
    val durationCode: String,
    val vehicleTypeCode: String,
    val vehicleLicensePlate: String,
    @JsonAdapter(GsonUTCDateAdapter::class)
    val validFrom: Date,
    @JsonAdapter(GsonUTCDateAdapter::class)
    val validTo: Date,
    val expired: Boolean
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(durationCode)
        parcel.writeString(vehicleTypeCode)
        parcel.writeString(vehicleLicensePlate)
        parcel.writeSerializable(validFrom)
        parcel.writeSerializable(validTo)
        // The expired flag is sent as 1 or 0, and any non-zero int read back counts as true.
        parcel.writeInt(if (expired) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Vignette> {
            override fun createFromParcel(parcel: Parcel): Vignette {
                // Each readString result is non-null asserted, so a parcel holding a null string
                // throws instead of building a Vignette.
                return Vignette(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readSerializable() as Date,
                    parcel.readSerializable() as Date,
                    parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<Vignette?> {
                return arrayOfNulls(size)
            }
        }
    }
}
