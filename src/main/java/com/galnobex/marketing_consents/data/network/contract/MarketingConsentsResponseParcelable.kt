/*
 * Moves a MarketingConsentsResponse through a Parcel as its key, the list length, and then each
 * Consent. The consents are handled by the Consent wrapper's write and read. One
 * IdentityCollection is passed through the whole tree, so a Consent that appears twice is written
 * once and read back as the same instance. A length of -1 marks a null list. read must mirror
 * write exactly.
 */
package com.galnobex.marketing_consents.data.network.contract

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

/**
 * Parcelable wrapper that writes and reads a [MarketingConsentsResponse] through an identity map.
 */
class `MarketingConsentsResponse$$Parcelable`(

    private var response: MarketingConsentsResponse

) : Parcelable, ParcelWrapper<MarketingConsentsResponse> {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        write(response, parcel, flags, IdentityCollection())
    }

    override fun getParcel(): MarketingConsentsResponse {
        return response
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<`MarketingConsentsResponse$$Parcelable`> {

            override fun newArray(size: Int): Array<`MarketingConsentsResponse$$Parcelable`?> {
                return arrayOfNulls(size)
            }

            override fun createFromParcel(parcel: Parcel): `MarketingConsentsResponse$$Parcelable` {
                return `MarketingConsentsResponse$$Parcelable`(read(parcel, IdentityCollection()))
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, placeholders: IdentityCollection): MarketingConsentsResponse {
            // Key written by write; a key seen earlier returns the instance already built.
            val index = parcel.readInt()
            var response: MarketingConsentsResponse?
            if (placeholders.containsKey(index)) {
                // A reserved but unfilled key means a reference back into a response still being
                // built.
                if (placeholders.isReserved(index)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                response = placeholders.get<MarketingConsentsResponse>(index)
            } else {
                // Reserving before the nested consents are read keeps keys in the same order that
                // write assigned them.
                val realIndex = placeholders.reserve()
                var consents: MutableList<Consent>?
                val consents_length = parcel.readInt()
                // A negative length is the -1 marker that write uses for a null list.
                if (consents_length < 0) {
                    consents = null
                } else {
                    consents = ArrayList(consents_length)
                    // The range reads exactly consents_length entries: a length of 2 reads indices
                    // 0 and 1, and a length of 0 runs no iterations and gives an empty list.
                    for (i in 0..consents_length - 1) {
                        // Passing the same placeholders lets nested consent keys resolve in the
                        // key space write used.
                        consents.add(`Consent$$Parcelable`.read(parcel, placeholders))
                    }
                }
                // A negative length leaves consents null, so the !! here throws a
                // NullPointerException.
                response = MarketingConsentsResponse(consents!!)
                placeholders.put(realIndex, response)
                // Both keys map to the response so that repeated references to it resolve to this
                // instance.
                placeholders.put(index, response)
            }
            return response
        }

        @JvmStatic
        fun write(response: MarketingConsentsResponse, parcel: Parcel, flags: Int, placeholders: IdentityCollection) {
            // -1 means this response has not been written in the current pass.
            val index = placeholders.getKey(response)
            if (index != -1) {
                parcel.writeInt(index)
            } else {
                parcel.writeInt(placeholders.put(response))
                val consents = response.consents
                if (consents == null) {
                    parcel.writeInt(-1)
                } else {
                    // The size comes first so read knows how many entries follow; the entries keep
                    // list order.
                    parcel.writeInt(consents.size)
                    for (consent in consents) {
                        // Consents share the response's placeholders, so a consent listed twice is
                        // written once and referenced by its key after that.
                        `Consent$$Parcelable`.write(consent, parcel, flags, placeholders)
                    }
                }
            }
        }
    }
}
