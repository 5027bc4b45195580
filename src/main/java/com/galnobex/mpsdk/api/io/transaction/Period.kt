/*
 * Holds a from/to date range that Gson parses through ISOLocalDateDeserializer and that Android
 * can pass in a Parcel. Both dates are written as Serializable values, from first, and FeeInfo
 * relies on this layout because it writes the period inline.
 */
package com.galnobex.mpsdk.api.io.transaction

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

import com.google.gson.annotations.JsonAdapter

import com.galnobex.gson.common.deserializer.ISOLocalDateDeserializer

import java.time.LocalDate

@Keep
@SuppressLint("ParcelCreator")
data class Period(
    @JsonAdapter(ISOLocalDateDeserializer::class) val from: LocalDate,
    @JsonAdapter(ISOLocalDateDeserializer::class) val to: LocalDate
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The order from, then to, must match the reads in PeriodCreator.
        out.writeSerializable(from)
        out.writeSerializable(to)
    }

    class PeriodCreator : Parcelable.Creator<Period> {
        override fun createFromParcel(parcel: Parcel) =
            Period(parcel.readSerializable() as LocalDate, parcel.readSerializable() as LocalDate)

        override fun newArray(size: Int): Array<Period?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Period> = PeriodCreator()
    }
}
