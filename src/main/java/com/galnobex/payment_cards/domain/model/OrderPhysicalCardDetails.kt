/*
 * Holds nullable address fields and an encrypted PIN for ordering a physical card. The Parcelize
 * plugin generates its Parcelable code. equals and hashCode are written by hand over the same six
 * fields, so equal instances always hash alike.
 */
package com.galnobex.payment_cards.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class OrderPhysicalCardDetails(
    val city: String?,
    val countryCode: String?,
    val zipCode: String?,
    val addressLine1: String?,
    val addressLine2: String?,
    val encryptedCardPin: String?
) : Parcelable {

    // Equal only to instances of exactly this class with the same field values
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // A null other has a null javaClass, so null also returns false here.
        if (OrderPhysicalCardDetails::class.java != other?.javaClass) return false

        // Smart cast after the class check; fields are then compared in order, returning false at
        // the first mismatch.
        other as OrderPhysicalCardDetails

        if (city != other.city) return false
        if (countryCode != other.countryCode) return false
        if (zipCode != other.zipCode) return false
        if (addressLine1 != other.addressLine1) return false
        if (addressLine2 != other.addressLine2) return false
        if (encryptedCardPin != other.encryptedCardPin) return false

        return true
    }

    override fun hashCode(): Int {
        // Null fields count as 0, and each step multiplies by 31 before adding the next field.
        var result = city?.hashCode() ?: 0
        result = 31 * result + (countryCode?.hashCode() ?: 0)
        result = 31 * result + (zipCode?.hashCode() ?: 0)
        result = 31 * result + (addressLine1?.hashCode() ?: 0)
        result = 31 * result + (addressLine2?.hashCode() ?: 0)
        result = 31 * result + (encryptedCardPin?.hashCode() ?: 0)
        return result
    }
}
