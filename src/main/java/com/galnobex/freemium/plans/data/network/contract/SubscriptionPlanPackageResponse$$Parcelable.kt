/*
 * Lets Parceler carry a SubscriptionPlanPackageResponse through an Android Parcel. write and read
 * each share one IdentityCollection per operation. An object already written is written again only
 * as its integer key, and read returns the instance already built for a known key, so repeated
 * references come back as a single instance. CREATOR starts a fresh collection for each read.
 */
package com.galnobex.freemium.plans.data.network.contract

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

/**
 * Parceler wrapper of a SubscriptionPlanPackageResponse: the identity key, then code and the
 * currency's enum name (or null), read back in the same order.
 */
class `SubscriptionPlanPackageResponse$$Parcelable`(private val subscriptionPlanPackageResponse: SubscriptionPlanPackageResponse) :
		Parcelable, ParcelWrapper<SubscriptionPlanPackageResponse> {

	override fun describeContents(): Int = 0

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		write(subscriptionPlanPackageResponse, parcel, flags, IdentityCollection())
	}

	override fun getParcel(): SubscriptionPlanPackageResponse = subscriptionPlanPackageResponse

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<`SubscriptionPlanPackageResponse$$Parcelable`> =
			object : Parcelable.Creator<`SubscriptionPlanPackageResponse$$Parcelable`> {
				override fun createFromParcel(parcel: Parcel): `SubscriptionPlanPackageResponse$$Parcelable` =
					`SubscriptionPlanPackageResponse$$Parcelable`(read(parcel, IdentityCollection()))

				override fun newArray(size: Int): Array<`SubscriptionPlanPackageResponse$$Parcelable`?> =
					arrayOfNulls(size)
			}

		@JvmStatic
		fun read(parcel: Parcel, placeholders: IdentityCollection): SubscriptionPlanPackageResponse {
			// The first int is the identity key. A key already in placeholders refers to an
			// instance read earlier in this parcel.
			val item = parcel.readInt()
			if (placeholders.containsKey(item)) {
				// A reserved key means that instance is still being built, so resolving it again
				// would loop.
				if (placeholders.isReserved(item)) {
					throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
				}
				return placeholders.get(item) as SubscriptionPlanPackageResponse
			}
			// Reserving a slot marks the object as in progress before its fields are read.
			val placeholder = placeholders.reserve()
			val code = parcel.readString()
			// A null string leaves currency null. A name that matches no Currency constant makes
			// valueOf throw IllegalArgumentException.
			val currency = parcel.readString()?.let { on.Currency.valueOf(it) }
			// code!! throws NullPointerException if the parcel held a null code.
			val instance = SubscriptionPlanPackageResponse(code!!, currency)
			// Both the reserved slot and the read key map to the new instance, so later references
			// through either key resolve to it.
			placeholders.put(placeholder, instance)
			placeholders.put(item, instance)
			return instance
		}

		@JvmStatic
		fun write(
			subscriptionPlanPackageResponse: SubscriptionPlanPackageResponse?,
			dest: Parcel,
			flags: Int,
			placeholders: IdentityCollection
		) {
			// getKey returns -1 for an object not yet in this collection; any other value is its
			// earlier key.
			val item = placeholders.getKey(subscriptionPlanPackageResponse)
			if (item != -1) {
				dest.writeInt(item)
			} else {
				// put assigns a new key, and the key is written before the fields so read can
				// register it first.
				dest.writeInt(placeholders.put(subscriptionPlanPackageResponse))
				dest.writeString(subscriptionPlanPackageResponse!!.code)
				dest.writeString(subscriptionPlanPackageResponse.currency?.name)
			}
		}
	}
}
