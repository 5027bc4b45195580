/*
 * Converts an ExistingPhysicalCardListItemData.Inactive to and from an Android Parcel, following
 * the same index-then-fields scheme as the Active wrapper. Its layout leaves out card number,
 * expiry and cvv, so the two layouts cannot read each other's bytes. write and read share an
 * IdentityCollection within one pass, and the card token is delegated to its own wrapper with that
 * same collection.
 */
package com.galnobex.payment_cards.ui.cards_list.item

import android.os.Parcel
import android.os.Parcelable
import com.galnobex.domain.payments.cards.model.CardProcessor
import com.galnobex.domain.payments.cards.model.PaymentCardDataResponse
import com.galnobex.gpay.GPayCardStatus
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `ExistingPhysicalCardListItemData$Inactive$$Parcelable`(
    private val inactive: ExistingPhysicalCardListItemData.Inactive
) : Parcelable, ParcelWrapper<ExistingPhysicalCardListItemData.Inactive> {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<`ExistingPhysicalCardListItemData$Inactive$$Parcelable`> {
            override fun createFromParcel(parcel: Parcel) =
                `ExistingPhysicalCardListItemData$Inactive$$Parcelable`(read(parcel, IdentityCollection()))

            override fun newArray(size: Int) = arrayOfNulls<`ExistingPhysicalCardListItemData$Inactive$$Parcelable`>(size)
        }

        @JvmStatic
        fun read(parcel: Parcel, placeholders: IdentityCollection): ExistingPhysicalCardListItemData.Inactive {
            // The identity index comes first; a key already present means this object has been
            // restored before in this pass.
            val index = parcel.readInt()
            return if (placeholders.containsKey(index)) {
                // The slot was reserved by a read of this same object that has not finished yet,
                // so the reference loops back to itself and cannot be resolved.
                if (placeholders.isReserved(index))
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                placeholders[index] as ExistingPhysicalCardListItemData.Inactive
            } else {
                // Reserve a slot first so that a reference back to this instance is detected as a loop.
                val pendingIndex = placeholders.reserve()
                // The field order here must match write exactly, with cardToken first and
                // isDestroyable last.
                ExistingPhysicalCardListItemData.Inactive(
                    cardToken = `CardToken$Token$$Parcelable`.read(parcel, placeholders),
                    card = parcel.readParcelable<PaymentCardDataResponse>(`ExistingPhysicalCardListItemData$Inactive$$Parcelable`::class.java.classLoader)!!,
                    cardProcessor = parcel.readString()?.let { enumValueOf<CardProcessor>(it) }!!,
                    provisioningTokenStatus = parcel.readParcelable<GPayCardStatus>(`ExistingPhysicalCardListItemData$Inactive$$Parcelable`::class.java.classLoader)!!,
                    cardPhotoUrl = parcel.readString(),
                    isDestroyable = parcel.readInt() == 1
                ).apply {
                    // The reservation is replaced by the real object, and the original index is
                    // mapped too, so repeats of it return this instance.
                    placeholders.put(pendingIndex, this)
                    placeholders.put(index, this)
                }
            }
        }

        @JvmStatic
        fun write(
            inactive: ExistingPhysicalCardListItemData.Inactive,
            parcel: Parcel,
            flags: Int,
            placeholders: IdentityCollection
        ) {
            // A value of -1 means the object has not been seen, and any other value is its earlier
            // index.
            val index = placeholders.getKey(inactive)
            if (index != -1) {
                parcel.writeInt(index)
            } else {
                // put assigns the index that read will later use as its key.
                parcel.writeInt(placeholders.put(inactive))
                `CardToken$Token$$Parcelable`.write(inactive.cardToken, parcel, flags, placeholders)
                parcel.writeParcelable(inactive.card, flags)
                parcel.writeString(inactive.cardProcessor.name)
                parcel.writeParcelable(inactive.provisioningTokenStatus, flags)
                parcel.writeString(inactive.cardPhotoUrl)
                // For example, isDestroyable = false writes 0, which reads back as false.
                parcel.writeInt(if (inactive.isDestroyable) 1 else 0)
            }
        }
    }

    override fun describeContents(): Int = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        write(inactive, parcel, flags, IdentityCollection())
    }

    /**
     * Gives the Inactive instance held by this wrapper.
     */
    override fun getParcel(): ExistingPhysicalCardListItemData.Inactive = inactive
}
