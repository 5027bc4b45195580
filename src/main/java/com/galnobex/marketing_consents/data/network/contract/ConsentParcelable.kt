/*
 * Moves a Consent through an Android Parcel in a fixed field order: key, id, code, selected,
 * isRequired. The write and read steps share an IdentityCollection. The first time an object is
 * seen, write stores a new key followed by its fields. A repeat stores only the key, and read then
 * returns the instance it already built, so shared references survive the round trip. read must
 * consume values in exactly the order write produced them.
 */
package com.galnobex.marketing_consents.data.network.contract

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

/**
 * Parcelable wrapper that writes and reads a [Consent] through an identity map.
 */
class `Consent$$Parcelable`(

    private var consent: Consent

) : Parcelable, ParcelWrapper<Consent> {

    /**
     * Zero means the parcel holds no special contents such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each top-level write starts a new IdentityCollection, so keys count from scratch for
        // every parcel.
        write(consent, parcel, flags, IdentityCollection())
    }

    /**
     * Returns the same instance that was wrapped.
     */
    override fun getParcel(): Consent {
        return consent
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<`Consent$$Parcelable`> {

            override fun newArray(size: Int): Array<`Consent$$Parcelable`?> {
                return arrayOfNulls(size)
            }

            override fun createFromParcel(parcel: Parcel): `Consent$$Parcelable` {
                return `Consent$$Parcelable`(read(parcel, IdentityCollection()))
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, placeholders: IdentityCollection): Consent {
            // The leading int is the key that write assigned; a known key means this object was
            // already rebuilt.
            val index = parcel.readInt()
            var consent: Consent?
            if (placeholders.containsKey(index)) {
                // A reserved key has no object yet, so the object points back to itself while
                // being built, and reading stops with an exception.
                if (placeholders.isReserved(index)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                consent = placeholders.get<Consent>(index)
            } else {
                // The slot is reserved before the fields are read, so any nested reference back to
                // this object hits the reserved check.
                val realIndex = placeholders.reserve()
                val id = parcel.readString()
                val code = parcel.readString()
                // Booleans are stored as ints and only 1 reads as true; for example, 0 or 2 both
                // give false.
                val selected = parcel.readInt() == 1
                val isRequired = parcel.readInt() == 1
                consent = Consent(id!!, code!!, selected, isRequired)
                placeholders.put(realIndex, consent)
                // Storing the object under both the reserved slot and the written key lets later
                // references through either key resolve to this instance.
                placeholders.put(index, consent)
            }
            return consent
        }

        @JvmStatic
        fun write(consent: Consent, parcel: Parcel, flags: Int, placeholders: IdentityCollection) {
            // getKey returns -1 when this consent has not yet been written in the current pass.
            val index = placeholders.getKey(consent)
            if (index != -1) {
                parcel.writeInt(index)
            } else {
                // put assigns and returns a new key, which is written before the fields so that
                // read can register it.
                parcel.writeInt(placeholders.put(consent))
                parcel.writeString(consent.id)
                parcel.writeString(consent.code)
                parcel.writeInt((if (consent.selected) 1 else 0))
                parcel.writeInt((if (consent.isRequired) 1 else 0))
            }
        }
    }
}
