/*
 * Describes a utility bill: provider details, the invoice list, the account number and the
 * recipient. It is Parcelable with a fixed field order. The three provider strings may be null,
 * while accountNumber and recipient must come back non-null when read.
 */
package com.galnobex.mpsdk.api.io.transaction

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class UtilityBill(
    val providerName: String?,
    val subscriptionAlias: String?,
    val providerLogo: String?,
    val invoices: List<String>,
    val accountNumber: String,
    val recipient: String
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(providerName)
        out.writeString(subscriptionAlias)
        out.writeString(providerLogo)
        // Written as a length-prefixed string list, which createStringArrayList reads back as an
        // ArrayList.
        out.writeStringList(invoices)
        out.writeString(accountNumber)
        out.writeString(recipient)
    }

    class UtilityBillCreator : Parcelable.Creator<UtilityBill> {
        /**
         * Reads fields in the order writeToParcel writes them. A null accountNumber or recipient
         * in the parcel throws at the non-null assertion.
         */
        override fun createFromParcel(parcel: Parcel) =
            UtilityBill(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.createStringArrayList() as MutableList<String>,
                parcel.readString()!!,
                parcel.readString()!!
            )

        override fun newArray(size: Int): Array<UtilityBill?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UtilityBill> = UtilityBillCreator()
    }
}
