/*
 * LorviLio record that can be passed as a Parcel, with every field required. writeToParcel and
 * createFromParcel use the same fixed field order. Status and pendingReason travel as enum names,
 * and the amounts travel as Serializable Money.
 */
package com.galnobex.credits.back_in_time.domain.model

import android.os.Parcel
import android.os.Parcelable
import com.galnobex.domain.money.Money

data class LorviLio(
    val id: String,
    val status: LorviLioStatus,
    val pendingReason: LorviLioPendingReason,
    val requestedAmount: Money,
    val installmentAmount: Money,
    val totalInstallmentsCount: Int,
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(id)
            writeString(status.name)
            writeString(pendingReason.name)
            writeSerializable(requestedAmount)
            writeSerializable(installmentAmount)
            writeInt(totalInstallmentsCount)
        }
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<LorviLio> {
        /**
         * Fields are read in writing order. A null id string, an unknown enum name or a null Money
         * throws here rather than yielding a partial object.
         */
        override fun createFromParcel(parcel: Parcel) = LorviLio(
            parcel.readString()!!,
            LorviLioStatus.valueOf(parcel.readString()!!),
            LorviLioPendingReason.valueOf(parcel.readString()!!),
            parcel.readSerializable() as Money,
            parcel.readSerializable() as Money,
            parcel.readInt()
        )

        override fun newArray(size: Int) = arrayOfNulls<LorviLio>(size)
    }
}
