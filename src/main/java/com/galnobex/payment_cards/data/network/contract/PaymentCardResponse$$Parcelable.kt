/*
 * Wraps a PaymentCardResponse as an Android Parcelable, writing it to a Parcel and reading it
 * back. A PlaceholderList shared across one pass tracks instances. The first occurrence writes an
 * index followed by the card, while repeats write only the index, which read maps back to the same
 * object.
 */
package com.galnobex.payment_cards.data.network.contract

import android.os.Parcel
import android.os.Parcelable
import com.galnobex.domain.payments.cards.model.PaymentCardDataResponse
import org.parceler.ParcelerRuntimeException
import parcel.ParcelHolder
import parcel.PlaceholderList

class `PaymentCardResponse$$Parcelable`(private val paymentCardResponse: PaymentCardResponse?) : Parcelable, ParcelHolder<PaymentCardResponse> {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = write(this.paymentCardResponse, dest, flags, PlaceholderList())

    override fun getParcel(): PaymentCardResponse? = paymentCardResponse

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<`PaymentCardResponse$$Parcelable`> {
            override fun createFromParcel(source: Parcel) = `PaymentCardResponse$$Parcelable`(read(source, PlaceholderList()))

            override fun newArray(size: Int) = arrayOfNulls<`PaymentCardResponse$$Parcelable`>(size)
        }

        @JvmStatic
        fun write(paymentCardResponse: PaymentCardResponse?, dest: Parcel, flags: Int, placeholders: PlaceholderList) {
            val id = placeholders.indexOf(paymentCardResponse)
            // An instance already written in this pass is sent as its index alone, so shared
            // references are written once.
            if (id != -1) {
                dest.writeInt(id)
                return
            }

            // Otherwise the index returned by add comes first, then the card, in the order that
            // read consumes them.
            dest.writeInt(placeholders.add(paymentCardResponse))
            dest.writeParcelable(paymentCardResponse!!.card, flags)
        }

        @JvmStatic
        fun read(parcel: Parcel, placeholders: PlaceholderList): PaymentCardResponse {

            val id = parcel.readInt()
            if (placeholders.hasIndex(id)) {
                // A placeholder at this index means the object is still being built, so a
                // reference back to it cannot be resolved.
                if (placeholders.isPlaceholder(id)) {
                    //@formatter:off
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory."); //@formatter:on
                } else {
                    return placeholders[id] as PaymentCardResponse
                }
            }

            // The slot is reserved before the card is read, so a nested reference to this object
            // is caught as a loop.
            val holderId = placeholders.addPlaceholder()
            //No Parceler @ParcelConstructor or @ParcelFactory, using default constructor
            val card = parcel.readParcelable<PaymentCardDataResponse>(`PaymentCardResponse$$Parcelable`::class.java.classLoader) as PaymentCardDataResponse
            val item = PaymentCardResponse(card)
            // Replacing the placeholder lets later indices for this instance resolve to the
            // finished object.
            placeholders[holderId] = item
            placeholders[id] = item
            return item
        }
    }
}
