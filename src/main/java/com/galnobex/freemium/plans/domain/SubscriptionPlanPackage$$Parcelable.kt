/*
 * Moves a SubscriptionPlanPackage through a Parcel as an identity key, then code, then the
 * currency name. A shared IdentityCollection maps keys to instances, so a package written more
 * than once in one graph is read back as a single object. The plan wrappers call read and write
 * here with their own collection, and the CREATOR starts a new one.
 */
package com.galnobex.freemium.plans.domain

import android.os.Parcel
import android.os.Parcelable
import currency.Currency2
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `SubscriptionPlanPackage$$Parcelable`(private val subscriptionPlanPackage: SubscriptionPlanPackage) :
		Parcelable, ParcelWrapper<SubscriptionPlanPackage> {
	
	override fun describeContents(): Int {
		return 0
	}
	
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		write(subscriptionPlanPackage, parcel, flags, IdentityCollection())
	}
	
	override fun getParcel(): SubscriptionPlanPackage {
		return subscriptionPlanPackage
	}
	
	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<`SubscriptionPlanPackage$$Parcelable`> =
			object : Parcelable.Creator<`SubscriptionPlanPackage$$Parcelable`> {
				override fun createFromParcel(parcel: Parcel): `SubscriptionPlanPackage$$Parcelable`
				{
					return `SubscriptionPlanPackage$$Parcelable`(
						read(parcel, IdentityCollection())
					)
				}
				
				override fun newArray(size: Int): Array<`SubscriptionPlanPackage$$Parcelable`?> {
					return arrayOfNulls(size)
				}
			}
		
		@JvmStatic
		@Suppress("RemoveExplicitTypeArguments")
		fun read(
			parcel: Parcel,
			placeholders: IdentityCollection
		): SubscriptionPlanPackage {
			val item = parcel.readInt()
			return when {
				// Already seen: reuse the instance unless it is still being built
				placeholders.containsKey(item) -> {
					// The key is reserved but no instance exists yet, so the reference is circular
					// and cannot be resolved.
					if (placeholders.isReserved(item)) {
						throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
					}
					placeholders.get(item) as SubscriptionPlanPackage
				}
				else -> {
					// The slot is reserved before reading, matching the plan readers, so a
					// circular reference to this package is detected.
					val placeholder = placeholders.reserve()
					val code = parcel.readString()
					// A null name means no currency was set. Any other name must be a Currency2
					// constant, or valueOf throws.
					val currency: Currency2? = run {
						when(val currencyName = parcel.readString()) {
							null -> null
							else -> Currency2.valueOf(
								currencyName
							)
						}
					}
					
					// code must be present; a null here throws NullPointerException.
					val instance = SubscriptionPlanPackage(code!!, currency)
					placeholders.put(placeholder, instance)
					placeholders.put(item, instance)
					instance
				}
			}
		}
		
		@JvmStatic
		fun write(
			subscriptionPlanPackage: SubscriptionPlanPackage?,
			dest: Parcel,
			flags: Int,
			placeholders: IdentityCollection
		) {
			val item = placeholders.getKey(subscriptionPlanPackage)
			if (item != -1) {
				dest.writeInt(item)
			} else {
				// The key is written first, then code, then the currency name, which is null when
				// currency is null.
				dest.writeInt(placeholders.put(subscriptionPlanPackage))
				dest.writeString(subscriptionPlanPackage!!.code)
				dest.writeString(subscriptionPlanPackage.currency?.name)
			}
		}
	}
}
