/*
 * Lets a SubscriptionPlanResponse cross an Android Parcel by flattening it into a fixed sequence
 * of values and building it again from that sequence. writeToParcel and CREATOR.createFromParcel
 * each start a fresh IdentityCollection and pass it to the companion's write or read. Those pass
 * the same collection on to the Money and package serialisers, so an object met twice in one graph
 * is written once and then referenced by its integer key. read must take values in exactly the
 * order write puts them: key, id, code, fee, originalFee, switchFee, benefit name, package count,
 * packages.
 */
package com.galnobex.freemium.plans.data.network.contract

import android.os.Parcel
import android.os.Parcelable
import com.galnobex.domain.money.`Money$$Parcelable`
import org.parceler.IdentityCollection
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `SubscriptionPlanResponse$$Parcelable`(private val subscriptionPlanResponse: SubscriptionPlanResponse) :
		Parcelable, ParcelWrapper<SubscriptionPlanResponse> {
	
	override fun describeContents(): Int {
		return 0
	}
	
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		write(subscriptionPlanResponse, parcel, flags, IdentityCollection())
	}
	
	override fun getParcel(): SubscriptionPlanResponse {
		return subscriptionPlanResponse
	}
	
	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<`SubscriptionPlanResponse$$Parcelable`> =
			object : Parcelable.Creator<`SubscriptionPlanResponse$$Parcelable`> {
				override fun createFromParcel(parcel: Parcel): `SubscriptionPlanResponse$$Parcelable`
				{
					return `SubscriptionPlanResponse$$Parcelable`(
						read(parcel, IdentityCollection())
					)
				}
				
				override fun newArray(size: Int): Array<`SubscriptionPlanResponse$$Parcelable`?> {
					return arrayOfNulls(size)
				}
			}
		
		@JvmStatic
		@Suppress("RemoveExplicitTypeArguments")
		fun read(
			parcel: Parcel,
			placeholders: IdentityCollection
		): SubscriptionPlanResponse {
			val item = parcel.readInt()
			return when {
				// Already seen: reuse the instance unless it is still being built
				placeholders.containsKey(item) -> {
					// A reserved key with no instance yet means the data points back to a plan
					// that is still being read. The object is only created by its constructor
					// after every field is read, so the loop cannot be closed and reading stops.
					if (placeholders.isReserved(item)) {
						throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
					}
					placeholders.get(item) as SubscriptionPlanResponse
				}
				else -> {
					// The key is reserved before the fields are read, so a nested read that meets
					// this key takes the reserved branch above.
					val placeholder = placeholders.reserve()
					val id = parcel.readString()
					val code = parcel.readString()
					val fee = `Money$$Parcelable`.read(parcel, placeholders)
					val originalFee = `Money$$Parcelable`.read(parcel, placeholders)
					val switchFee = `Money$$Parcelable`.read(parcel, placeholders)
					// valueOf throws if the stored name is not a PlanBenefitType constant.
					val benefit: PlanBenefitType? = when(val benefitName = parcel.readString()) {
						null -> null
						else -> com.galnobex.freemium.plans.data.network.contract.PlanBenefitType.valueOf(
							benefitName
						)
					}
					// A negative size means the list was written as null
					val packages: ArrayList<SubscriptionPlanPackageResponse>? =
						run {
							val size = parcel.readInt()
							if (size >= 0) {
								val tmpPackages = ArrayList<SubscriptionPlanPackageResponse>(size)
								for (i in 0 until size) {
									tmpPackages.add(`SubscriptionPlanPackageResponse$$Parcelable`.read(parcel, placeholders))
								}
								tmpPackages
							} else {
								null
							}
						}
					
					// Every value except benefit must be non-null here; a null for any of them
					// throws NullPointerException.
					val instance = SubscriptionPlanResponse(
						id!!, code!!, fee!!, originalFee!!, switchFee!!, benefit,
						packages!!
					)
					placeholders.put(placeholder, instance)
					placeholders.put(item, instance)
					instance
				}
			}
		}
		
		@JvmStatic
		fun write(
			subscriptionPlanResponse: SubscriptionPlanResponse?,
			dest: Parcel,
			flags: Int,
			placeholders: IdentityCollection
		) {
			// getKey gives -1 for an object not yet written with this collection.
			val item = placeholders.getKey(subscriptionPlanResponse)
			if (item != -1) {
				dest.writeInt(item)
			} else {
				// put registers the object and returns its new key, which is written first so that
				// read receives it as item. If the same instance is written twice with one
				// collection, its fields are written once and after that only this key.
				dest.writeInt(placeholders.put(subscriptionPlanResponse))
				dest.writeString(subscriptionPlanResponse!!.id)
				dest.writeString(subscriptionPlanResponse.code)
				`Money$$Parcelable`.write(subscriptionPlanResponse.fee, dest, flags, placeholders)
				`Money$$Parcelable`.write(subscriptionPlanResponse.originalFee, dest, flags, placeholders)
				`Money$$Parcelable`.write(subscriptionPlanResponse.switchFee, dest, flags, placeholders)
				dest.writeString(subscriptionPlanResponse.benefit?.name)
				val packages = subscriptionPlanResponse.packages
				if (packages == null) {
					dest.writeInt(-1)
				} else {
					dest.writeInt(packages.size)
					for (i in packages) {
						`SubscriptionPlanPackageResponse$$Parcelable`.write(i, dest, flags, placeholders)
					}
				}
			}
		}
	}
}
