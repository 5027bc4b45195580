/*
 * Carries the two ways of starting the add-card flow through an Android Parcel. AddLoyaltyCard
 * holds an optional template and a flag, and IssueLoyaltyCard holds a required template. Each
 * subclass writes its fields in a fixed order and its creator reads them back in that same order,
 * so the two must be changed together. Template fields are handled by LoyaltyCardTemplate's own
 * writeToParcel and CREATOR.
 */
package com.galnobex.loyalty_cards.domain

import android.os.Parcel
import android.os.Parcelable

import com.galnobex.loyalty_cards.domain.model.LoyaltyCardTemplate

sealed class AddLoyaltyCardInput : Parcelable {
    data class AddLoyaltyCard(
        val preselectedTemplate: LoyaltyCardTemplate?,
        val hasTemplates: Boolean,
    ) : AddLoyaltyCardInput() {
        override fun describeContents(): Int = 0
        override
        fun writeToParcel(out: Parcel, flags: Int) {
            // A leading int tells the reader whether a template follows. It is 1 followed by the
            // template's fields, or a lone 0 when the template is null.
            preselectedTemplate?.let {
                out.writeInt(1)
                it.writeToParcel(out, flags)
            } ?: out.writeInt(0)
            out.writeInt(if (hasTemplates) 1 else 0)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<AddLoyaltyCard> = AddLoyaltyCardCreator()
        }

        class AddLoyaltyCardCreator : Parcelable.Creator<AddLoyaltyCard> {
            /**
             * Kotlin evaluates arguments left to right, so the marker is read before the flag. For
             * example, the ints 0 and 1 give AddLoyaltyCard(null, true).
             */
            override fun createFromParcel(parcel: Parcel) =
                AddLoyaltyCard(
                    if (parcel.readInt() == 0) null
                    else LoyaltyCardTemplate.CREATOR.createFromParcel(parcel),
                    parcel.readInt() != 0
                )

            override fun newArray(size: Int): Array<AddLoyaltyCard?> = arrayOfNulls(size)
        }
    }

    data class IssueLoyaltyCard(val template: LoyaltyCardTemplate) : AddLoyaltyCardInput() {
        override fun describeContents(): Int = 0
        override
        fun writeToParcel(out: Parcel, flags: Int) {
            // No presence marker is written because the template is non-null, so the parcel holds
            // only its fields.
            template.writeToParcel(out, flags)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<IssueLoyaltyCard> = IssueLoyaltyCardCreator()
        }

        class IssueLoyaltyCardCreator : Parcelable.Creator<IssueLoyaltyCard> {
            override fun createFromParcel(parcel: Parcel): IssueLoyaltyCard {
                return IssueLoyaltyCard(LoyaltyCardTemplate.CREATOR.createFromParcel(parcel))
            }

            override fun newArray(size: Int): Array<IssueLoyaltyCard?> = arrayOfNulls(size)
        }

    }
}
