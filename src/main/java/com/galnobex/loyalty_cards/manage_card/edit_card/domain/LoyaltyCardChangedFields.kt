/*
 * Holds the edited values of a loyalty card, with each field in a nullable NullableWrapper, and
 * carries them across a Parcel. writeToParcel stores six strings in a fixed order, and
 * CREATOR.createFromParcel reads them back in that same order, so the two methods must change
 * together.
 */
package com.galnobex.loyalty_cards.manage_card.edit_card.domain

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.galnobex.loyalty_cards.domain.model.BarcodeType
import app.reactive2.NullableWrapper

data class LoyaltyCardChangedFields(
    val cardName: NullableWrapper<String?>?,
    val code: NullableWrapper<String?>?,
    val codeType: NullableWrapper<BarcodeType?>?,
    val frontSideImage: NullableWrapper<Uri?>?,
    val backSideImage: NullableWrapper<Uri?>?,
    val notes: NullableWrapper<String?>?,
) : Parcelable {
    // Images are written as their path and read back with Uri.parse.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Each write stores the wrapped value, or null when the wrapper or its value is null; the
        // reads in createFromParcel expect exactly this order.
        dest.writeString(cardName?.value)
        dest.writeString(code?.value)
        // The barcode type is written as its enum constant name and restored with
        // BarcodeType.valueOf, which throws on an unknown name.
        dest.writeString(codeType?.value?.name)
        dest.writeString(frontSideImage?.value?.path)
        dest.writeString(backSideImage?.value?.path)
        dest.writeString(notes?.value)
    }

    /**
     * Returns 0 because only strings are written and no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LoyaltyCardChangedFields> {
        override fun createFromParcel(parcel: Parcel): LoyaltyCardChangedFields {
            return LoyaltyCardChangedFields(
                cardName = parcel.readString()?.let { NullableWrapper(it) },
                code = parcel.readString()?.let { NullableWrapper(it) },
                codeType = parcel.readString()
                    ?.let { NullableWrapper(BarcodeType.valueOf(it)) },
                frontSideImage = parcel.readString()?.let { NullableWrapper(Uri.parse(it)) },
                backSideImage = parcel.readString()?.let { NullableWrapper(Uri.parse(it)) },
                notes = parcel.readString()?.let { NullableWrapper(it) },
            )
        }

        /**
         * Supplies typed arrays for the Parcelable machinery, with every slot starting as null.
         */
        override fun newArray(size: Int): Array<LoyaltyCardChangedFields?> {
            return arrayOfNulls(size)
        }
    }
}
