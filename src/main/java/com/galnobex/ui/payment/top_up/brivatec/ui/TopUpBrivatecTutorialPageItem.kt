/*
 * Holds one tutorial page's title, optional description, image string and last-page flag, and
 * writes it to and reads it from a Parcel by hand so it can travel in bundles.
 */
package com.galnobex.ui.payment.top_up.brivatec.ui

import android.os.Parcel
import android.os.Parcelable

data class TopUpBrivatecTutorialPageItem(
    val title: String,
    val description: String?,
    val image: String,
    val isLast: Boolean,
) : Parcelable {

    /**
     * Reads the fields in the same order writeToParcel writes them. A null title or image throws
     * here. isLast is stored as 1 or 0, and any nonzero int reads back as true.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString()!!,
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeString(image)
        parcel.writeInt(if (isLast) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TopUpBrivatecTutorialPageItem> {
        override fun createFromParcel(parcel: Parcel): TopUpBrivatecTutorialPageItem {
            return TopUpBrivatecTutorialPageItem(parcel)
        }

        override fun newArray(size: Int): Array<TopUpBrivatecTutorialPageItem?> {
            return arrayOfNulls(size)
        }
    }
}
