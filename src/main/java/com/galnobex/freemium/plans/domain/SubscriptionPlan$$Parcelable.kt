/*
 * Gives the domain SubscriptionPlan the same parcel round trip as the network plan record, with
 * the values in the same order. Each top-level write or read starts its own IdentityCollection,
 * and the three Money values and every package share it. Because of that, repeated instances
 * collapse to a key and a plan that loops back on itself is caught. Packages go through the
 * SubscriptionPlanPackage wrapper in this package, so both wrappers must agree on how a package is
 * laid out.
 */
package com.galnobex.freemium.plans.domain

import android.os.Parcel
import android.os.Parcelable
import com.galnobex.domain.money.`Money$$Parcelable`
import com.galnobex.freemium.plans.data.network.contract.PlanBenefitType
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `SubscriptionPlan$$Parcelable`(private val subscriptionPlan: SubscriptionPlan) :
		Parcelable, ParcelWrapper<SubscriptionPlan> {
	
	override fun describeContents(): Int {
		return 0
	}
	
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		write(subscriptionPlan, parcel, flags, IdentityCollection())
	}
	
	override fun getParcel(): SubscriptionPlan {
		return subscriptionPlan
	}
	
	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<`SubscriptionPlan$$Parcelable`> =
			object : Parcelable.Creator<`SubscriptionPlan$$Parcelable`> {
				override fun createFromParcel(parcel: Parcel): `SubscriptionPlan$$Parcelable`
				{
					return `SubscriptionPlan$$Parcelable`(
						read(parcel, IdentityCollection())
					)
				}
				
				override fun newArray(size: Int): Array<`SubscriptionPlan$$Parcelable`?> {
					return arrayOfNulls(size)
				}
			}
		
		@JvmStatic
		@Suppress("RemoveExplicitTypeArguments")
		fun read(
			parcel: Parcel,
			placeholders: IdentityCollection
		): SubscriptionPlan {
			val item = parcel.readInt()
			return when {
				// Already seen: reuse the instance unless it is still being built
				placeholders.containsKey(item) -> {
					// A key that is still reserved is a plan reached again while its own fields
					// are being read. There is no instance to return yet, so this throws.
					if (placeholders.isReserved(item)) {
						throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
					}
					placeholders.get(item) as SubscriptionPlan
				}
				else -> {
					// The slot is taken before any field is read, so the package reads below see
					// this plan's key as reserved.
					val placeholder = placeholders.reserve()
					val id = parcel.readString()
					val code = parcel.readString()
					val fee = `Money$$Parcelable`.read(parcel, placeholders)
					val originalFee = `Money$$Parcelable`.read(parcel, placeholders)
					val switchFee = `Money$$Parcelable`.read(parcel, placeholders)
					// The enum comes from the network contract package, so the stored name must
					// match a constant there.
					val benefit: PlanBenefitType? = when(val benefitName = parcel.readString()) {
						null -> null
						else -> com.galnobex.freemium.plans.data.network.contract.PlanBenefitType.valueOf(
							benefitName
						)
					}
					// A negative size means the list was written as null
					val packages: ArrayList<SubscriptionPlanPackage>? =
						run {
							val size = parcel.readInt()
							if (size >= 0) {
								val tmpPackages = ArrayList<SubscriptionPlanPackage>(size)
								for (i in 0 until size) {
									// Each package reads its own key first, so a package instance
									// that is shared resolves to the object read earlier.
									tmpPackages.add(`SubscriptionPlanPackage$$Parcelable`.read(parcel, placeholders))
								}
								tmpPackages
							} else {
								null
							}
						}
					
					// Any missing value other than benefit throws NullPointerException here.
					val instance = SubscriptionPlan(
						id!!, code!!, fee!!, originalFee!!, switchFee!!, benefit,
						packages!!
					)
					// The instance is stored under both the reserved slot and the key taken from
					// the parcel, so later references to this plan return the same object.
					placeholders.put(placeholder, instance)
					placeholders.put(item, instance)
					instance
				}
			}
		}
		
		@JvmStatic
		fun write(
			subscriptionPlan: SubscriptionPlan?,
			dest: Parcel,
			flags: Int,
			placeholders: IdentityCollection
		) {
			val item = placeholders.getKey(subscriptionPlan)
			if (item != -1) {
				dest.writeInt(item)
			} else {
				// A new key from put is written before the fields. A second write of this plan
				// with the same collection emits just that key.
				dest.writeInt(placeholders.put(subscriptionPlan))
				dest.writeString(subscriptionPlan!!.id)
				dest.writeString(subscriptionPlan.code)
				`Money$$Parcelable`.write(subscriptionPlan.fee, dest, flags, placeholders)
				`Money$$Parcelable`.write(subscriptionPlan.originalFee, dest, flags, placeholders)
				`Money$$Parcelable`.write(subscriptionPlan.switchFee, dest, flags, placeholders)
				dest.writeString(subscriptionPlan.benefit?.name)
				val packages = subscriptionPlan.packages
				if (packages == null) {
					dest.writeInt(-1)
				} else {
					dest.writeInt(packages.size)
					for (i in packages) {
						`SubscriptionPlanPackage$$Parcelable`.write(i, dest, flags, placeholders)
					}
				}
			}
		}
	}
}
