/*
 * A WalletTransaction that also carries a UtilityBill through parcels. The superclass state is
 * handled first and the utility bill last, so reading and writing must keep the same order.
 */
package com.galnobex.mpsdk.api.io.transaction

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
@SuppressLint("ParcelCreator")
class UtilityBillTransaction : WalletTransaction {

    /**
     * Unset after the no-arg constructor, so it must be assigned before the object is written to a
     * parcel.
     */
    lateinit var utilityBill: UtilityBill

    constructor() : super()

    constructor(parcel: Parcel) : super(parcel) {
        // Throws if the parcel contains null where the utility bill is expected.
        utilityBill = parcel.readParcelable(UtilityBill::class.java.classLoader)!!
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeParcelable(utilityBill, 0)
    }

    companion object{
        @JvmField
        val CREATOR = object : Parcelable.Creator<UtilityBillTransaction> {
            override fun createFromParcel(parcel: Parcel): UtilityBillTransaction{
                return UtilityBillTransaction(parcel)
            }

            override fun newArray(size: Int): Array<UtilityBillTransaction?> {
                return arrayOfNulls(size)
            }
        }
    }
}
