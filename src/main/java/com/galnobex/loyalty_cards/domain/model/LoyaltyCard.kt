/*
 * Holds one stored loyalty card and flattens it into an Android Parcel field by field.
 * writeToParcel and Creator.createFromParcel must list the fields in the same order. Nullable
 * strings are written directly, and booleans are written as 1 or 0 ints.
 */
package com.galnobex.loyalty_cards.domain.model

import android.os.Parcel
import android.os.Parcelable

data class LoyaltyCard(
    val id: String,
    val code: String?,
    val codeType: BarcodeType?,
    val cardName: String?,
    val custom: Boolean,
    val frontImageUrl: String?,
    val backImageUrl: String?,
    val notes: String?,
    val issued: Boolean,
) : Parcelable {
    override
    fun describeContents(): Int = 0
    override
    fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(code)
        // The enum is written as a 1 flag plus its name, or a lone 0 when it is absent. Reading
        // uses valueOf, which throws if the name matches no BarcodeType constant.
        codeType?.let {
            out.writeInt(1)
            out.writeString(it.name)
        } ?: out.writeInt(0)
        out.writeString(cardName)
        out.writeInt(if (custom) 1 else 0)
        out.writeString(frontImageUrl)
        out.writeString(backImageUrl)
        out.writeString(notes)
        out.writeInt(if (issued) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LoyaltyCard> = Creator()
    }

    class Creator : Parcelable.Creator<LoyaltyCard> {
        override fun createFromParcel(parcel: Parcel): LoyaltyCard {
            // id is read with !! because a non-null id is always written first. Arguments are
            // evaluated left to right, matching the write order.
            return LoyaltyCard(
                parcel.readString()!!,
                parcel.readString(),
                if (parcel.readInt() == 0) null else BarcodeType.valueOf(parcel.readString()!!),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
            )
        }

        override fun newArray(size: Int): Array<LoyaltyCard?> {
            return arrayOfNulls(size)
        }
    }
}
