/*
 * Moves a RedemptionRequirements through an Android Parcel by writing its end date, then each
 * list, handing every element to LoadAction$$Parcelable and PayAction$$Parcelable. The same
 * PlaceholderList is passed down to those element writers and readers, so an instance met twice is
 * written in full once and referred to by index after that. writeToParcel and CREATOR each start
 * with an empty list, and the static read and write must walk the fields in the same order.
 */
package com.galnobex.ui.promocode.ui

import android.os.Parcel
import android.os.Parcelable
import java.util.Date
import org.parceler.ParcelerRuntimeException
import parcel.ParcelHolder
import parcel.PlaceholderList

open class `RedemptionRequirements$$Parcelable` : Parcelable, ParcelHolder<RedemptionRequirements> {

    private val redemptionRequirements: RedemptionRequirements

    constructor(redemptionRequirements: RedemptionRequirements) {
        this.redemptionRequirements = redemptionRequirements
    }

    override fun getParcel(): RedemptionRequirements {
        return redemptionRequirements
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        `RedemptionRequirements$$Parcelable`.write(redemptionRequirements, parcel, flags, PlaceholderList())
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<`RedemptionRequirements$$Parcelable`> = object : Parcelable.Creator<`RedemptionRequirements$$Parcelable`> {


            override fun createFromParcel(parcel: Parcel): `RedemptionRequirements$$Parcelable` {
                return `RedemptionRequirements$$Parcelable`(`RedemptionRequirements$$Parcelable`.read(parcel, PlaceholderList()))
            }

            override fun newArray(size: Int): kotlin.Array<`RedemptionRequirements$$Parcelable`?> {
                return arrayOfNulls<`RedemptionRequirements$$Parcelable`?>(size)
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, output: PlaceholderList): RedemptionRequirements {
            // This uses the same back-reference handling as the element readers: a known index
            // returns the stored object, and a placeholder slot throws.
            val __parcelable_placeholder: Int = parcel.readInt()
            if (output.hasIndex(__parcelable_placeholder)) {
                if (output.isPlaceholder(__parcelable_placeholder)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }

                return output[__parcelable_placeholder] as RedemptionRequirements
            }

            val __holder_index: Int = output.addPlaceholder()
            // writeSerializable accepts null, so a missing endDate comes back as null here.
            val endDate: Date? = parcel.readSerializable() as Date?
            val loadActionsSize: Int = parcel.readInt()
            var loadActions: ArrayList<LoadAction>? = null
            // A size below zero stands for a null list. write emits -1 only in that case, and
            // since both lists are non-null in the data class, it always emits the real size.
            if (loadActionsSize >= 0){
                loadActions = ArrayList(loadActionsSize)
                // For a size of 0 the range 0..-1 is empty, so an empty list is built. For a size
                // of 2 the loop reads two LoadActions in the order they were written.
                for(i in 0.. loadActionsSize -1){

                    val item: LoadAction = `LoadAction$$Parcelable`.read(parcel, output)
                    loadActions.add(item)
                }
            }

            val payActionsSize: Int = parcel.readInt()
            var payActions: ArrayList<PayAction>? = null
            if (payActionsSize >= 0){
                payActions = ArrayList(payActionsSize)
                for(i in 0.. payActionsSize -1){

                    val item: PayAction = `PayAction$$Parcelable`.read(parcel, output)
                    payActions.add(item)
                }
            }

            // A negative size leaves the list null, and the !! then throws a NullPointerException.
            val redemptionRequirements = RedemptionRequirements(endDate, loadActions!!, payActions!!)
            output[__holder_index] = redemptionRequirements
            output[__parcelable_placeholder] = redemptionRequirements
            return redemptionRequirements
        }

        @JvmStatic
        fun write(redemptionRequirements: RedemptionRequirements, parcel: Parcel, flags: Int, output: PlaceholderList) {

            // indexOf returns -1 for an instance not yet written in this parcel.
            val __parcelable_placeholder: Int = output.indexOf(redemptionRequirements)
            if (__parcelable_placeholder != -1) {
                parcel.writeInt(__parcelable_placeholder)
            } else {
                // The index comes first so that read can tell a back reference from a new object
                // before reading any field.
                parcel.writeInt(output.add(redemptionRequirements))

                val endDate: Date? = redemptionRequirements.endDate
                parcel.writeSerializable(endDate)
                val loadActions: List<LoadAction>? = redemptionRequirements.loadActions
                if (loadActions == null) {
                    parcel.writeInt(-1)
                } else {
                    // Example: two load actions and no pay actions produce index, date, 2, both
                    // LoadActions, then 0.
                    parcel.writeInt(loadActions.size)
                    for (item: LoadAction in loadActions) {
                        `LoadAction$$Parcelable`.write(item,parcel, flags, output)
                    }
                }

                val payActions: List<PayAction>? = redemptionRequirements.payActions
                if (payActions == null) {
                    parcel.writeInt(-1)
                } else {
                    parcel.writeInt(payActions.size)
                    for (item: PayAction in payActions) {
                        `PayAction$$Parcelable`.write(item,parcel, flags, output)
                    }
                }

            }
        }
    }
}
