/*
 * Carries a Money through an Android Parcel in Parceler's layout. Each instance is written as an
 * int reference, and its fields follow only the first time that instance appears, so a repeated
 * instance comes back as one object. The fields follow in a fixed order: the BigDecimal as a
 * Serializable, the currency name, then isLocal as 1 or 0, and every read must take them in that
 * same order. Two write/read pairs do this work, one tracking instances in a PlaceholderList and
 * one in Parceler's IdentityCollection. The writeToParcel and CREATOR path uses the
 * PlaceholderList pair with a fresh list each time.
 */
package com.galnobex.domain.money

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal
import org.parceler.IdentityCollection
import org.parceler.ParcelerRuntimeException
import parcel.ParcelHolder
import parcel.PlaceholderList
import on.Currency

open class `Money$$Parcelable`(private val money: Money) : Parcelable, ParcelHolder<Money> {
    override fun getParcel(): Money {
        return money
    }

    /**
     * No file descriptors are written, so the content flags are 0.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * A new list on each call means references resolve only within this one write, which matches
     * the fresh list that CREATOR reads with.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        write(money, dest, flags, PlaceholderList())
    }

    companion object {
        @JvmStatic
        fun write(money: Money, parcel: Parcel, flags: Int, placeholders: PlaceholderList) {
            // An instance already written in this pass goes out as its index alone, and the reader
            // then returns the object it built for that index.
            val existingIndex = placeholders.indexOf(money)
            if (existingIndex != -1) {
                parcel.writeInt(existingIndex)
                return
            }

            // The new index comes before the fields so the reader can tell a first appearance from
            // a back-reference.
            val newIndex = placeholders.add(money)
            parcel.writeInt(newIndex)

            parcel.writeSerializable(money.value)
            // A null currency goes out as a null string; otherwise the name is turned back into a
            // Currency through Currency.valueOf on read.
            parcel.writeString(if (money.currency == null) null else money.currency.name)
            parcel.writeInt(if (money.isLocal) 1 else 0)


        }

        @JvmStatic
        fun read(parcel: Parcel, placeholders: PlaceholderList): Money {
            // An index the list does not know yet means the fields of a new instance follow.
            val placeholderIndex = parcel.readInt()
            if (!placeholders.hasIndex(placeholderIndex)) {
                // The slot is reserved before the fields are read, so a reference to this instance
                // met during the read is caught as a loop in the else branch.
                val index = placeholders.addPlaceholder()

                val value = parcel.readSerializable() as BigDecimal
                val currencyName = parcel.readString()
                val currency =
                    if (currencyName == null) null else Currency.valueOf(currencyName)
                val isLocal = (parcel.readInt() == 1)
                val moneyParcelable =
                    Money(
                        value = value,
                        currency = currency!!,
                        isLocal = isLocal
                    )


                // The instance is stored both at the reserved slot and at the index read from the
                // parcel, so later back-references find it.
                placeholders.set(index, moneyParcelable)
                placeholders.set(placeholderIndex, moneyParcelable)
                return moneyParcelable
            } else {
                // A known index that still holds a placeholder points to an instance whose fields
                // are still being read, so it cannot be resolved.
                if (placeholders.isPlaceholder(placeholderIndex)) {
                    throw ParcelerRuntimeException(
                        "An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory."
                    )
                } else {
                    return placeholders.get(placeholderIndex) as Money
                }
            }
        }

        /** The same fields, for wrappers that keep their instances in Parceler's IdentityCollection. */
        @JvmStatic
        fun write(money: Money, parcel: Parcel, flags: Int, identities: IdentityCollection) {
            // getKey gives -1 for an instance not yet written; for any other instance only its key
            // is written.
            val key = identities.getKey(money)
            if (key != -1) {
                parcel.writeInt(key)
                return
            }
            // put assigns the key and returns it, and the key is written ahead of the fields, as
            // in the PlaceholderList variant.
            parcel.writeInt(identities.put(money))
            parcel.writeSerializable(money.value)
            // The currency is written by name with no null branch, so the matching read expects a
            // non-null string.
            parcel.writeString(money.currency.name)
            parcel.writeInt(if (money.isLocal) 1 else 0)
        }

        @JvmStatic
        fun read(parcel: Parcel, identities: IdentityCollection): Money {
            val key = parcel.readInt()
            // A key already present is a back-reference, and a key that is still reserved means
            // that instance is still being read.
            if (identities.containsKey(key)) {
                if (identities.isReserved(key)) {
                    throw ParcelerRuntimeException(
                        "An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory."
                    )
                }
                return identities.get(key)
            }
            // Reserving before reading plays the same part as addPlaceholder in the other read.
            val reserved = identities.reserve()
            val value = parcel.readSerializable() as BigDecimal
            // Kotlin evaluates arguments left to right, so the currency name is read before the
            // isLocal int, matching the write order.
            val money = Money(value, Currency.valueOf(parcel.readString()!!), parcel.readInt() == 1)
            identities.put(reserved, money)
            identities.put(key, money)
            return money
        }

        /**
         * Android rebuilds the wrapper through this static field. Each parcel gets a fresh
         * PlaceholderList, so references span only the one Money.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<`Money$$Parcelable`> =
            object : Parcelable.Creator<`Money$$Parcelable`> {
                override fun createFromParcel(source: Parcel): `Money$$Parcelable` {
                    return `Money$$Parcelable`(read(source, PlaceholderList()))
                }

                // Returns an array of nulls for the framework to fill.
                override fun newArray(size: Int): Array<`Money$$Parcelable`?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
