/*
 * Describes a card template that can be preselected or issued, and parcels its six fields in
 * declaration order. Strings are written directly and the three flags as 1 or 0 ints, and all are
 * read back in the same sequence.
 */
package com.galnobex.loyalty_cards.domain.model

import android.os.Parcel
import android.os.Parcelable

data class LoyaltyCardTemplate(
    val id: String,
    val imageUrl: String?,
    val title: String,
    val isPopular: Boolean,
    val hasPriority: Boolean,
    val canIssue: Boolean,
) : Parcelable {
    /**
     * Takes title before imageUrl, unlike the primary constructor, and sets both isPopular and
     * hasPriority to false.
     */
    constructor(id: String, title: String, imageUrl: String?, canIssue: Boolean):
            this(id, imageUrl, title, false, false, canIssue)

    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(imageUrl)
        out.writeString(title)
        out.writeInt(if (isPopular) 1 else 0)
        out.writeInt(if (hasPriority) 1 else 0)
        out.writeInt(if (canIssue) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LoyaltyCardTemplate> = Creator()
    }

    class Creator : Parcelable.Creator<LoyaltyCardTemplate> {
        override fun createFromParcel(parcel: Parcel): LoyaltyCardTemplate {
            // id and title are non-null properties, so their reads use !!. A parcel lacking them
            // would throw NullPointerException.
            return LoyaltyCardTemplate(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
            )
        }

        override fun newArray(size: Int): Array<LoyaltyCardTemplate?> {
            return arrayOfNulls(size)
        }
    }
}
