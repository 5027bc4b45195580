/*
 * Writes a RequirementsItem into an Android Parcel and rebuilds it from one. It tracks object
 * identity, so an instance written twice in one parcel is stored once and read back as the same
 * object. writeToParcel and CREATOR each start a new PlaceholderList and pass it to the companion
 * write and read. Those pass the same list on to the Money and RedemptionRequirements helpers.
 * read must take fields in the exact order write puts them: identity int, code, amount, then
 * requirements.
 */
package com.galnobex.ui.promocode.ui

import android.os.Parcel
import android.os.Parcelable
import com.galnobex.domain.money.Money
import com.galnobex.domain.money.`Money$$Parcelable`
import org.parceler.ParcelerRuntimeException
import parcel.ParcelHolder
import parcel.PlaceholderList

class `RequirementsItem$$Parcelable`(item: RequirementsItem?) : Parcelable, ParcelHolder<RequirementsItem> {
    /**
     * The wrapped item; it may be null and getParcel returns it unchanged.
     */
    private var requirementsItem: RequirementsItem? = item
    /**
     * Zero means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, i: Int) {
        write(requirementsItem, parcel, i, PlaceholderList())
    }

    override fun getParcel(): RequirementsItem? {
        return requirementsItem
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<`RequirementsItem$$Parcelable`> = object : Parcelable.Creator<`RequirementsItem$$Parcelable`> {
            override fun createFromParcel(parcel: Parcel): `RequirementsItem$$Parcelable` {
                return `RequirementsItem$$Parcelable`(read(parcel, PlaceholderList()))
            }

            override fun newArray(size: Int): Array<`RequirementsItem$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, placeholderList: PlaceholderList): RequirementsItem? {
            val realInt = parcel.readInt()
            // An index already in the list means the item was read earlier in this parcel. If its
            // slot is still a placeholder, the item is still being built and refers back to
            // itself, which cannot be resolved because the constructor needs every field at once.
            if (placeholderList.hasIndex(realInt)) {
                if (placeholderList.isPlaceholder(realInt)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                return placeholderList.get(realInt) as RequirementsItem?
            } else {
                // Reserves a slot before the nested reads so that a back-reference to this item
                // can be detected.
                val reservedIndex = placeholderList.addPlaceholder()
                val string = parcel.readString()
                val money: Money? = `Money$$Parcelable`.read(parcel, placeholderList)
                val requirements: RedemptionRequirements? = `RedemptionRequirements$$Parcelable`.read(parcel, placeholderList)
                // A field that reads back as null makes its non-null assertion throw
                // NullPointerException, because the data class accepts only non-null values.
                val requirementsItem = RequirementsItem(string!!, money!!, requirements!!)
                placeholderList.set(reservedIndex, requirementsItem)
                placeholderList.set(realInt, requirementsItem)
                return requirementsItem
            }
        }

        @JvmStatic
        fun write(
            requirementsItem: RequirementsItem?, parcel: Parcel, i: Int,
            identityCollection: PlaceholderList
        ) {
            // indexOf gives -1 for an item not yet written to this parcel. A later occurrence of
            // the same instance is written as its index alone, and read resolves it through
            // hasIndex.
            val identity = identityCollection.indexOf(requirementsItem)
            if (identity != -1) {
                parcel.writeInt(identity)
            } else {
                parcel.writeInt(identityCollection.add(requirementsItem))
                parcel.writeString(requirementsItem!!.code)
                `Money$$Parcelable`.write(requirementsItem.amount, parcel, i, identityCollection)
                `RedemptionRequirements$$Parcelable`.write(requirementsItem.redemptionRequirements, parcel, i, identityCollection)
            }
        }
    }
}
