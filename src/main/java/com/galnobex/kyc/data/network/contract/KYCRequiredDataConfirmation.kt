/*
 * Holds names and a birthday that gson parses with ISOLocalDateDeserializer, and makes the pair
 * Parcelable so KYCInfo can embed it. The writer and the Parcel constructor must keep the same
 * order: names first, then birthday.
 */
package com.galnobex.kyc.data.network.contract

import android.os.Parcel
import android.os.Parcelable
import com.galnobex.gson.common.deserializer.ISOLocalDateDeserializer
import com.google.gson.annotations.JsonAdapter
import java.time.LocalDate

data class KYCRequiredDataConfirmation(
    val names: String?,
    @JsonAdapter(ISOLocalDateDeserializer::class)
    val birthday: LocalDate?
): Parcelable {
    /**
     * This class needs no presence flags: readString and readSerializable both return null for
     * values written as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readSerializable() as LocalDate?
    )

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(names)
        out.writeSerializable(birthday)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<KYCRequiredDataConfirmation> {
        override fun createFromParcel(parcel: Parcel): KYCRequiredDataConfirmation {
            return KYCRequiredDataConfirmation(parcel)
        }

        override fun newArray(size: Int): Array<KYCRequiredDataConfirmation?> {
            return arrayOfNulls(size)
        }
    }
}
