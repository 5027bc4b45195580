/*
 * Credit-limit snapshot that Android components can pass as a Parcel. writeToParcel and
 * createFromParcel must visit the fields in the same order, because the Parcel stores raw values
 * without names. Enums travel as name strings and Money values as Serializable.
 */
package com.galnobex.credits.back_in_time.domain.model

import android.os.Parcel
import android.os.Parcelable
import com.galnobex.domain.money.Money

data class CreditLimit(
    val creditLimitStatus: CreditLimitStatus,
    val approvedCreditLimitAmount: Money?,
    val currentCreditLimitAmount: Money?,
    val newCreditEligibility: NewCreditEligibility?,
    val hasCredits: Boolean,
    val annualInterestRate: String?,
    val annualPercentageRate: String?,
    val maxApprovedCreditLimit: Money,
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(creditLimitStatus.name)
            writeSerializable(approvedCreditLimitAmount)
            writeSerializable(currentCreditLimitAmount)

            // A leading 0/1 flag marks whether an eligibility name follows, since valueOf cannot
            // read a missing enum name.
            if (newCreditEligibility == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeString(newCreditEligibility.name)
            }

            // Booleans are stored as 1 or 0, and the reader treats any nonzero int as true.
            writeInt(if (hasCredits) 1 else 0)
            writeString(annualInterestRate)
            writeString(annualPercentageRate)
            writeSerializable(maxApprovedCreditLimit)
        }
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<CreditLimit> {
        /**
         * Reading mirrors the writing order, and an unknown enum name makes valueOf throw.
         */
        override fun createFromParcel(parcel: Parcel) = CreditLimit(
            CreditLimitStatus.valueOf(parcel.readString()!!),
            parcel.readSerializable() as Money?,
            parcel.readSerializable() as Money?,
            if (parcel.readInt() == 0) null else NewCreditEligibility.valueOf(parcel.readString()!!),
            parcel.readInt() != 0,
            parcel.readString(),
            parcel.readString(),
            parcel.readSerializable() as Money
        )

        override fun newArray(size: Int) = arrayOfNulls<CreditLimit>(size)
    }
}
