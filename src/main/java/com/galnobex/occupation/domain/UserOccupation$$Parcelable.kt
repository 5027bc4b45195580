/*
 * Parceler-style wrapper that writes a UserOccupation as an int identity index followed by its
 * occupation type, and reads it back the same way. write and read share one scheme: -1 stands for
 * null, and any other number indexes a list of instances already handled in this parcel. A
 * repeated instance is therefore written once and read back as the same object. writeToParcel and
 * CREATOR each start from an empty PlaceholderList, while callers nesting this in a larger parcel
 * pass their own list so the indices stay shared.
 */
package com.galnobex.occupation.domain

import android.os.Parcel
import android.os.Parcelable
import org.parceler.ParcelerRuntimeException
import org.parceler.ParcelWrapper
import parcel.PlaceholderList

/** Parcelable holder for UserOccupation (Parceler's generated form): its one field, the occupation type. */
class `UserOccupation$$Parcelable`(item: UserOccupation?) : Parcelable, ParcelWrapper<UserOccupation> {
    private var userOccupation: UserOccupation? = item

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, i: Int) = write(userOccupation, parcel, i, PlaceholderList())

    override fun getParcel(): UserOccupation? = userOccupation

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<`UserOccupation$$Parcelable`> = object : Parcelable.Creator<`UserOccupation$$Parcelable`> {
            override fun createFromParcel(parcel: Parcel) = `UserOccupation$$Parcelable`(read(parcel, PlaceholderList()))
            override fun newArray(size: Int): Array<`UserOccupation$$Parcelable`?> = arrayOfNulls(size)
        }

        @JvmStatic
        fun read(parcel: Parcel, placeholderList: PlaceholderList): UserOccupation? {
            // -1 stands for null; a known index is an instance already read from this parcel.
            val realInt = parcel.readInt()
            if (realInt == -1) return null
            if (placeholderList.hasIndex(realInt)) {
                // A placeholder marks an instance whose read began higher up and has not finished,
                // a reference cycle that cannot be resolved here.
                if (placeholderList.isPlaceholder(realInt)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                return placeholderList.get(realInt) as UserOccupation?
            }
            // The slot is reserved before the field is read so the instance counts as in progress.
            // Afterwards, both that slot and the index that write stored point at the finished
            // object.
            val reservedIndex = placeholderList.addPlaceholder()
            val userOccupation = UserOccupation(parcel.readString())
            placeholderList.set(reservedIndex, userOccupation)
            placeholderList.set(realInt, userOccupation)
            return userOccupation
        }

        @JvmStatic
        fun write(userOccupation: UserOccupation?, parcel: Parcel, i: Int, identityCollection: PlaceholderList) {
            if (userOccupation == null) {
                parcel.writeInt(-1)
                return
            }
            // An instance already written in this parcel is written again as its index alone, with
            // no fields.
            val identity = identityCollection.indexOf(userOccupation)
            if (identity != -1) {
                parcel.writeInt(identity)
            } else {
                // add returns the new instance's index, which is written before its field, and
                // read depends on that order.
                parcel.writeInt(identityCollection.add(userOccupation))
                parcel.writeString(userOccupation.occupationType)
            }
        }
    }
}
