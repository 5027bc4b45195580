/*
 * Represents a credit application that is still pending, with its status, the reason it is
 * pending, and amounts and rates that may not be known yet. It is parcelled by hand. Enums go as
 * their constant names and come back through valueOf, nullable Money goes through serialization,
 * and nullable strings go through writeString and readString, which carry null.
 */
package com.galnobex.credits.domain

import android.os.Parcel
import android.os.Parcelable
import com.galnobex.credits.data.network.contract.CreditApplicationPendingReason
import com.galnobex.credits.data.network.contract.CreditApplicationStatus
import com.galnobex.domain.money.Money

data class PendingCredit(
    val id: String,
    val status: CreditApplicationStatus,
    val pendingReason: CreditApplicationPendingReason,
    val requestedAmount: Money,
    val installmentAmount: Money?,
    val totalInstallmentsCount: Int,
    val totalAmountDue: Money?,
    val annualInterestRate: String?,
    val annualPercentageRate: String?,
    val eSignURL: String?
) : CreditItem(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(id)
        // valueOf on read throws IllegalArgumentException if the name matches no constant.
        writeString(status.name)
        writeString(pendingReason.name)
        writeSerializable(requestedAmount)
        writeSerializable(installmentAmount)
        writeInt(totalInstallmentsCount)
        writeSerializable(totalAmountDue)
        writeString(annualInterestRate)
        writeString(annualPercentageRate)
        writeString(eSignURL)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<PendingCredit> {
        /**
         * Reads in write order. Only id, status and pendingReason use !!, so a null there throws,
         * while the three trailing strings may be null.
         */
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            PendingCredit(
                readString()!!,
                CreditApplicationStatus.valueOf(readString()!!),
                CreditApplicationPendingReason.valueOf(readString()!!),
                readSerializable() as Money,
                readSerializable() as Money?,
                readInt(),
                readSerializable() as Money?,
                readString(),
                readString(),
                readString()
            )
        }

        override fun newArray(size: Int): Array<PendingCredit?> {
            return arrayOfNulls(size)
        }
    }
}
