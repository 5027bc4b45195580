/*
 * Holds one rejected credit application as a CreditItem: its id, its status and how long that
 * status holds, the rejection reason, the requested amount, and optional installment, total and
 * rate details. Equality, hashing and toString cover all ten fields, so two instances with the
 * same values compare equal. Instances travel as a Parcel: writeToParcel writes the fields in a
 * fixed order and CREATOR reads them back in exactly that order, so the two must always change
 * together.
 */
package com.galnobex.credits.domain

import android.os.Parcel
import android.os.Parcelable
import com.galnobex.credits.data.network.contract.CreditApplicationRejectionReason
import com.galnobex.credits.data.network.contract.CreditApplicationStatus
import com.galnobex.domain.money.Money
import java.time.LocalDate

/**
 * Only id, status, rejectionReason and requestedAmount are required; the rest may be null. Both
 * rates are kept as strings and pass through equality and the parcel unchanged.
 */
class RejectedCredit(
    val id: String,
    val status: CreditApplicationStatus,
    val statusValidityDate: LocalDate?,
    val rejectionReason: CreditApplicationRejectionReason,
    val requestedAmount: Money,
    val installmentAmount: Money?,
    val totalInstallmentsCount: Int,
    val totalAmountDue: Money?,
    val annualInterestRate: String?,
    val annualPercentageRate: String?
) : CreditItem() {

    /**
     * Returns 0 because no field written to the parcel is a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RejectedCredit) return false

        // Compares the same ten fields that hashCode folds, which keeps equal objects hashing
        // alike; a field added to one must be added to the other.
        return id == other.id &&
            status == other.status &&
            statusValidityDate == other.statusValidityDate &&
            rejectionReason == other.rejectionReason &&
            requestedAmount == other.requestedAmount &&
            installmentAmount == other.installmentAmount &&
            totalInstallmentsCount == other.totalInstallmentsCount &&
            totalAmountDue == other.totalAmountDue &&
            annualInterestRate == other.annualInterestRate &&
            annualPercentageRate == other.annualPercentageRate
    }

    override fun hashCode(): Int {
        // Folds each field with the usual 31 multiplier, in constructor order; a null optional
        // field contributes 0 before the next multiply.
        var result = id.hashCode()
        result = 31 * result + status.hashCode()
        result = 31 * result + (statusValidityDate?.hashCode() ?: 0)
        result = 31 * result + rejectionReason.hashCode()
        result = 31 * result + requestedAmount.hashCode()
        result = 31 * result + (installmentAmount?.hashCode() ?: 0)
        result = 31 * result + totalInstallmentsCount.hashCode()
        result = 31 * result + (totalAmountDue?.hashCode() ?: 0)
        result = 31 * result + (annualInterestRate?.hashCode() ?: 0)
        result = 31 * result + (annualPercentageRate?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "RejectedCredit(id=$id" +
            ", status=$status" +
            ", statusValidityDate=$statusValidityDate" +
            ", rejectionReason=$rejectionReason" +
            ", requestedAmount=$requestedAmount" +
            ", installmentAmount=$installmentAmount" +
            ", totalInstallmentsCount=$totalInstallmentsCount" +
            ", totalAmountDue=$totalAmountDue" +
            ", annualInterestRate=$annualInterestRate" +
            ", annualPercentageRate=$annualPercentageRate" +
            ")"
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        // Enums are written as their constant names, so createFromParcel's valueOf needs a
        // constant with that exact name and throws IllegalArgumentException for a name it does not
        // know.
        out.writeString(status.name)
        // writeSerializable accepts null, so the nullable date and amounts read back as null;
        // these calls compile only because LocalDate and Money are Serializable.
        out.writeSerializable(statusValidityDate)
        out.writeString(rejectionReason.name)
        out.writeSerializable(requestedAmount)
        out.writeSerializable(installmentAmount)
        out.writeInt(totalInstallmentsCount)
        out.writeSerializable(totalAmountDue)
        out.writeString(annualInterestRate)
        out.writeString(annualPercentageRate)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<RejectedCredit> =
            object : Parcelable.Creator<RejectedCredit> {
                override fun createFromParcel(parcel: Parcel): RejectedCredit {
                    // Reads in the order writeToParcel wrote. The !! on three strings relies on
                    // the writer having put non-null values there, which holds because id and both
                    // enum names are non-null.
                    return RejectedCredit(
                        id = parcel.readString()!!,
                        status = CreditApplicationStatus.valueOf(parcel.readString()!!),
                        statusValidityDate = parcel.readSerializable() as LocalDate?,
                        rejectionReason = CreditApplicationRejectionReason.valueOf(parcel.readString()!!),
                        requestedAmount = parcel.readSerializable() as Money,
                        installmentAmount = parcel.readSerializable() as Money?,
                        totalInstallmentsCount = parcel.readInt(),
                        totalAmountDue = parcel.readSerializable() as Money?,
                        annualInterestRate = parcel.readString(),
                        annualPercentageRate = parcel.readString()
                    )
                }

                // Used by the framework to build typed arrays when unparceling; every slot starts
                // as null.
                override fun newArray(size: Int): Array<RejectedCredit?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
