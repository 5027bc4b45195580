/*
 * Converts an ExistingPhysicalCardListItemData.Active to and from an Android Parcel by wrapping it
 * as a Parcelable. writeToParcel starts a fresh IdentityCollection and calls write, which emits an
 * identity index and then every field in a fixed order. CREATOR calls read with its own fresh
 * collection, and read must consume the same fields in the same order. The shared collection lets
 * an instance met twice in one pass be written as just its index and restored as the same object.
 * The nested card token goes through its own wrapper using the same collection.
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

class `ExistingPhysicalCardListItemData$Active$$Parcelable`(
    private val active: ExistingPhysicalCardListItemData.Active
) : Parcelable, ParcelWrapper<ExistingPhysicalCardListItemData.Active> {
    companion object {
        /**
         * Android finds this static field to rebuild the wrapper, and each call starts a new
         * collection, so identity sharing never spans separate parcels.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<`ExistingPhysicalCardListItemData$Active$$Parcelable`> {
            override fun createFromParcel(parcel: Parcel) =
                `ExistingPhysicalCardListItemData$Active$$Parcelable`(read(parcel, IdentityCollection()))

            override fun newArray(size: Int) = arrayOfNulls<`ExistingPhysicalCardListItemData$Active$$Parcelable`>(size)
        }

        @JvmStatic
        fun read(parcel: Parcel, placeholders: IdentityCollection): ExistingPhysicalCardListItemData.Active {
            // The leading int is the identity index that write emitted; if the collection already
            // knows it, this instance was read earlier in the same pass.
            val index = parcel.readInt()
            return if (placeholders.containsKey(index)) {
                // A slot that is reserved but still empty means this same instance is still being
                // built further up the call stack, so no finished object exists to return.
                if (placeholders.isReserved(index))
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                placeholders[index] as ExistingPhysicalCardListItemData.Active
            } else {
                // Reserve a slot first so that a reference back to this instance is detected as a loop.
                val pendingIndex = placeholders.reserve()
                // Arguments are read in exactly the order write emits them, and reordering either
                // side shifts every later field.
                ExistingPhysicalCardListItemData.Active(
                    cardToken = `CardToken$Token$$Parcelable`.read(parcel, placeholders),
                    card = parcel.readParcelable<PaymentCardDataResponse>(`ExistingPhysicalCardListItemData$Active$$Parcelable`::class.java.classLoader)!!,
                    cardNumber = parcel.readString(),
                    expirationDate = parcel.readString(),
                    cvv = parcel.readString(),
                    cardProcessor = parcel.readString()?.let { enumValueOf<CardProcessor>(it) }!!,
                    provisioningTokenStatus = parcel.readParcelable<GPayCardStatus>(`ExistingPhysicalCardListItemData$Active$$Parcelable`::class.java.classLoader)!!,
                    cardPhotoUrl = parcel.readString(),
                    isDestroyable = parcel.readInt() == 1,
                ).apply {
                    // Both the reserved slot and the written index point at the finished object,
                    // so later occurrences of that index resolve to it.
                    placeholders.put(pendingIndex, this)
                    placeholders.put(index, this)
                }
            }
        }

        @JvmStatic
        fun write(
            active: ExistingPhysicalCardListItemData.Active,
            parcel: Parcel,
            flags: Int,
            placeholders: IdentityCollection
        ) {
            // A result of -1 means the object is new in this pass; otherwise only its index is
            // written.
            val index = placeholders.getKey(active)
            if (index != -1) {
                parcel.writeInt(index)
            } else {
                parcel.writeInt(placeholders.put(active))
                `CardToken$Token$$Parcelable`.write(active.cardToken, parcel, flags, placeholders)
                parcel.writeParcelable(active.card, flags)
                parcel.writeString(active.cardNumber)
                parcel.writeString(active.expirationDate)
                parcel.writeString(active.cvv)
                // The enum is stored by its name, and read passes the name to enumValueOf, which
                // throws for a name CardProcessor does not declare.
                parcel.writeString(active.cardProcessor.name)
                parcel.writeParcelable(active.provisioningTokenStatus, flags)
                parcel.writeString(active.cardPhotoUrl)
                // A Boolean is written as an int: true becomes 1, and read treats only 1 as true.
                parcel.writeInt(if (active.isDestroyable) 1 else 0)
            }
        }
    }

    override fun describeContents(): Int = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        write(active, parcel, flags, IdentityCollection())
    }

    /**
     * Returns the wrapped instance unchanged.
     */
    override fun getParcel(): ExistingPhysicalCardListItemData.Active = active
}
