/*
 * Holds one utility bill subscription and moves it through an Android Parcel. writeToParcel writes
 * id, alias, provider, a count then each field, the currency name, and a count then each
 * outstanding invoice. CREATOR reads the same values in that same order, so any change to one side
 * must be mirrored in the other.
 */
package com.galnobex.utility_bills.domain.model

import android.os.Parcel
import android.os.Parcelable

import currency.Currency2

data class UtilityBillSubscription(
    val id: String,
    val alias: String?,
    val provider: UtilityBillProvider,
    val fields: List<UtilityBillSubscriptionField>,
    val invoiceCurrency: Currency2,
    val outstandingInvoices: List<UtilityBillInvoice>
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<UtilityBillSubscription> {
            // The id is force-unwrapped, so reading a null id throws. The alias is read as
            // nullable, so a null alias written by writeToParcel comes back as null.
            override fun createFromParcel(parcel: Parcel) = UtilityBillSubscription(
                parcel.readString()!!,
                parcel.readString(),
                kotlinx.parcelize.parcelableCreator<UtilityBillProvider>().createFromParcel(parcel),
                mutableListOf<UtilityBillSubscriptionField>().apply {
                    // The count written just before the list says how many fields to read; a count
                    // of 0 gives an empty list.
                    repeat(parcel.readInt()) {
                        add(UtilityBillSubscriptionField.CREATOR.createFromParcel(parcel))
                    }
                },
                Currency2.valueOf(parcel.readString()!!),
                mutableListOf<UtilityBillInvoice>().apply {
                    repeat(parcel.readInt()) {
                        add(kotlinx.parcelize.parcelableCreator<UtilityBillInvoice>().createFromParcel(parcel))
                    }
                }
            )

            override fun newArray(size: Int) = Array<UtilityBillSubscription?>(size) { null }
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(alias)
        provider.writeToParcel(parcel, flags)
        parcel.writeInt(fields.size)
        fields.forEach { field -> field.writeToParcel(parcel, flags) }
        parcel.writeString(invoiceCurrency.name)
        parcel.writeInt(outstandingInvoices.size)
        outstandingInvoices.forEach { invoice -> invoice.writeToParcel(parcel, flags) }
    }
}
