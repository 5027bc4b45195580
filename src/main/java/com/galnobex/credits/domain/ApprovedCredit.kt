/*
 * Approved credits come in two forms: Available, with full contract and installment data, and
 * AwaitingInfo, with only an id and the requested and approved amounts. Both are written to a
 * Parcel field by field and rebuilt by their CREATOR, which must read the same fields in the same
 * order that writeToParcel writes them. Changing one side without the other shifts every later
 * read. Money and LocalDate values travel by Java serialization, strings and counts directly, and
 * the overdue flag as an int.
 */
package com.galnobex.credits.domain

import android.os.Parcel
import android.os.Parcelable
import com.galnobex.domain.money.Money
import java.time.LocalDate

sealed class ApprovedCredit : CreditItem() {
    data class Available(
        val id: String,
        val requestedAmount: Money,
        val approvedAmount: Money,
        val contractNumber: String,
        val contractSignatureDate: LocalDate,
        val installmentAmount: Money?,
        val totalInstallmentsCount: Int,
        val remainingInstallmentsCount: Int,
        val nextInstallmentStartDate: LocalDate,
        val nextInstallmentDueDate: LocalDate,
        val totalAmountDue: Money,
        val annualInterestRate: String,
        val annualPercentageRate: String,
        val overdue: Boolean
    ) : ApprovedCredit(), Parcelable {

        /**
         * installmentAmount is the only nullable field here. writeSerializable accepts null and
         * readSerializable returns it, so the Money? cast on read keeps the null.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
            writeString(id)
            writeSerializable(requestedAmount)
            writeSerializable(approvedAmount)
            writeString(contractNumber)
            writeSerializable(contractSignatureDate)
            writeSerializable(installmentAmount)
            writeInt(totalInstallmentsCount)
            writeInt(remainingInstallmentsCount)
            writeSerializable(nextInstallmentStartDate)
            writeSerializable(nextInstallmentDueDate)
            writeSerializable(totalAmountDue)
            writeString(annualInterestRate)
            writeString(annualPercentageRate)
            // Written as 1 or 0; the reader treats any non-zero int as true.
            writeInt(if (overdue) 1 else 0)
        }

        override fun describeContents() = 0

        companion object CREATOR : Parcelable.Creator<Available> {
            override fun createFromParcel(parcel: Parcel) = with(parcel) {
                // Arguments follow the write order exactly. Each readString()!! throws if that
                // slot holds null, and each cast throws ClassCastException if the slot holds
                // another type.
                Available(
                    readString()!!,
                    readSerializable() as Money,
                    readSerializable() as Money,
                    readString()!!,
                    readSerializable() as LocalDate,
                    readSerializable() as Money?,
                    readInt(),
                    readInt(),
                    readSerializable() as LocalDate,
                    readSerializable() as LocalDate,
                    readSerializable() as Money,
                    readString()!!,
                    readString()!!,
                    readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<Available?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * A plain class with hand-written equals, hashCode and toString over its three properties, so
     * two instances with the same id and amounts compare equal.
     */
    class AwaitingInfo(
        val requestedAmount: Money,
        val approvedAmount: Money,
        val id: String
    ) : ApprovedCredit(), Parcelable {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is AwaitingInfo) return false
            return id == other.id &&
                requestedAmount == other.requestedAmount &&
                approvedAmount == other.approvedAmount
        }

        override fun hashCode(): Int {
            var result = id.hashCode()
            // Combined in the order id, requestedAmount, approvedAmount with multiplier 31. equals
            // checks the same three properties, so equal objects hash alike.
            result = result * 31 + requestedAmount.hashCode()
            return result * 31 + approvedAmount.hashCode()
        }

        override fun toString(): String =
            "AwaitingInfo(id=$id, requestedAmount=$requestedAmount, approvedAmount=$approvedAmount)"

        /**
         * id is written first even though the constructor takes it last.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
            writeString(id)
            writeSerializable(requestedAmount)
            writeSerializable(approvedAmount)
        }

        override fun describeContents() = 0

        companion object CREATOR : Parcelable.Creator<AwaitingInfo> {
            override fun createFromParcel(parcel: Parcel) = with(parcel) {
                // Read into locals in parcel order and then passed in constructor order. Reading
                // directly inside the constructor call would put the id string into the
                // requestedAmount slot.
                val id = readString()!!
                val requestedAmount = readSerializable() as Money
                val approvedAmount = readSerializable() as Money

                AwaitingInfo(requestedAmount, approvedAmount, id)
            }

            override fun newArray(size: Int): Array<AwaitingInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
