/*
 * Carries a from and to LocalDate pair across Android parcels by writing each date as a
 * Serializable and reading both back in the same order.
 */
package com.galnobex.domain.data_types

import android.os.Parcel
import android.os.Parcelable
import java.time.LocalDate

/**
 * A range of serialisable dates (no time-zones).
 *
 * */
data class LocalDatePeriod(
    val from: LocalDate,
    val to: LocalDate
) : Parcelable {
    override fun describeContents() = 0

    /**
     * From must be written before to, because createFromParcel reads the two values back by
     * position in that same order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeSerializable(from)
        out.writeSerializable(to)
    }

    companion object CREATOR : Parcelable.Creator<LocalDatePeriod> {
        override fun createFromParcel(parcel: Parcel): LocalDatePeriod {

            return LocalDatePeriod(
                from = parcel.readSerializable() as LocalDate,
                to = parcel.readSerializable() as LocalDate
            )
        }

        override fun newArray(size: Int): Array<LocalDatePeriod?> = arrayOfNulls(size)
    }
}
