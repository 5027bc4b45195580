package com.galnobex.mpsdk.api.io

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal
import money.Currency

/**
 * Data type representing the input details of a bank account.
 *
 * @property iban the bank account IBAN. Mandatory.
 * @property amount the amount for this transaction.
 * @property currency the [Currency] for this transaction.
 * @property description a custom description for the transaction.
 * @property hmacInput the hmac input.
 * @property hmacSignature the hmac signature.
 * @property optedInSave whether the user opted in to saving the bank account.
 */
data class BankAccountDetails(
    val iban: String,
    val alias: String? = null,
    val name: String? = null,
    val token: String? = null,
    val amount: BigDecimal? = null,
    val currency: Currency?,
    val description: String? = null,
    val hmacInput: String? = null,
    val hmacSignature: String? = null,
    val optedInSave: Boolean
) : Parcelable {

    override fun describeContents() = 0

    /**
     * Fields are written in constructor order; createFromParcel must read them in exactly this
     * order, since a Parcel stores no field names.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(iban)
        out.writeString(alias)
        out.writeString(name)
        out.writeString(token)
        // BigDecimal is Serializable, so the nullable amount can go through writeSerializable.
        out.writeSerializable(amount)
        // A 0/1 flag comes first so that a null currency survives the round trip. The enum is
        // written by name and restored with valueOf.
        if (currency == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeString(currency.name)
        }
        out.writeString(description)
        out.writeString(hmacInput)
        out.writeString(hmacSignature)
        // Booleans travel as an int; any non-zero value reads back as true.
        out.writeInt(if (optedInSave) 1 else 0)
    }

    class Creator : Parcelable.Creator<BankAccountDetails> {
        /**
         * iban is read with !! because writeToParcel always writes the non-null iban first.
         */
        override fun createFromParcel(parcel: Parcel): BankAccountDetails {
            return BankAccountDetails(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readSerializable() as BigDecimal?,
                if (parcel.readInt() == 0) null else Currency.valueOf(parcel.readString()!!),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<BankAccountDetails?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<BankAccountDetails> = Creator()
    }
}
