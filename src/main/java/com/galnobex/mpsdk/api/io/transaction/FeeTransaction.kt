/*
 * A WalletTransaction that also carries a FeeInfo through parcels. The base class fields are
 * written and read first, then feeInfo, so both sides must keep that order.
 */
package com.galnobex.mpsdk.api.io.transaction

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
@SuppressLint("ParcelCreator")
class FeeTransaction : WalletTransaction {

    /**
     * The no-arg constructor leaves this unset, so it must be assigned before writeToParcel or any
     * read, or access throws.
     */
    lateinit var feeInfo: FeeInfo

    constructor() : super()

    constructor(parcel: Parcel) : super(parcel) {
        // Fails with a NullPointerException when the parcel holds a null parcelable in this slot.
        feeInfo = parcel.readParcelable(FeeInfo::class.java.classLoader)!!
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeParcelable(feeInfo, 0)
    }

    companion object{
        @JvmField
        val CREATOR = object : Parcelable.Creator<FeeTransaction> {
            override fun createFromParcel(parcel: Parcel): FeeTransaction{
                return FeeTransaction(parcel)
            }

            override fun newArray(size: Int): Array<FeeTransaction?> {
                return arrayOfNulls(size)
            }
        }
    }
}
