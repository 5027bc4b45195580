/*
 * Parceler-style wrapper for CardToken.Token that uses an identity index as UserOccupation's
 * wrapper does. write stores an index and, the first time a token appears in the
 * IdentityCollection, its value string. read mirrors this and returns the same object for an index
 * it has seen. There is no -1 null marker here, so the token and its value must be non-null. Each
 * writeToParcel and createFromParcel starts with a fresh collection.
 */
package com.galnobex.payment_cards.ui.cards_list.item

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

/**
 * Parcelable wrapper for one CardToken.Token: an identity index, then the token's value.
 */
class `CardToken$Token$$Parcelable`(
    private val token: CardToken.Token
) : Parcelable, ParcelWrapper<CardToken.Token> {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<`CardToken$Token$$Parcelable`> {
            override fun createFromParcel(parcel: Parcel) =
                `CardToken$Token$$Parcelable`(read(parcel, IdentityCollection()))

            override fun newArray(size: Int) = arrayOfNulls<`CardToken$Token$$Parcelable`>(size)
        }

        @JvmStatic
        fun read(parcel: Parcel, placeholders: IdentityCollection): CardToken.Token {
            val index = parcel.readInt()
            return if (placeholders.containsKey(index)) {
                // A reserved index is a token whose read has started but not finished, a loop that
                // cannot be resolved.
                if (placeholders.isReserved(index))
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                placeholders[index] as CardToken.Token
            } else {
                // Reserving first lets a nested read detect the loop. The result is then stored
                // under both the reserved slot and the index that write stored.
                val pendingIndex = placeholders.reserve()
                // The !! throws NullPointerException if the parcel held a null string.
                CardToken.Token(parcel.readString()!!).apply {
                    placeholders.put(pendingIndex, this)
                    placeholders.put(index, this)
                }
            }
        }

        @JvmStatic
        fun write(token: CardToken.Token, parcel: Parcel, flags: Int, placeholders: IdentityCollection) {
            // getKey returns -1 when this token is not yet in the collection, and that case writes
            // the full value.
            val index = placeholders.getKey(token)
            if (index != -1) {
                parcel.writeInt(index)
            } else {
                parcel.writeInt(placeholders.put(token))
                parcel.writeString(token.value)
            }
        }
    }

    override fun describeContents(): Int = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        write(token, parcel, flags, IdentityCollection())
    }

    override fun getParcel(): CardToken.Token = token
}
