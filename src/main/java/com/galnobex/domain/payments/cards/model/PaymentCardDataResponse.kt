/*
 * Card details passed between Android components as a Parcelable, with writeToParcel and CREATOR
 * written by hand. The reader takes values in exactly the order the writer emits them, so adding,
 * removing or reordering a field means changing both sides together. Enums travel as their names
 * and booleans as 1 or 0. The provider set goes as a count followed by names, and the nullable
 * requiredUserState as a presence flag followed by its name.
 */
package com.galnobex.domain.payments.cards.model

import android.os.Parcel
import android.os.Parcelable

data class PaymentCardDataResponse(
    val token: String,
    val maskedNumber: String?,
    val cardholderNames: String,
    val type: CardType,
    val status: Status,
    val nearExpirationDate: Boolean,
    val cardPhotoUrl: String?,
    val destroyable: Boolean,
    val paymentProcessor: CardProcessor,
    val supportedQuariVoProviders: Set<QuariVoProvider>,
    val termsAndConditionsUrl: String?,
    val requiredUserState: RequiredUserState?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // This order is the layout that createFromParcel reads back.
        with(dest) {
            writeString(token)
            // Nullable strings go straight to writeString, which accepts null; the required ones
            // are read back with !!.
            writeString(maskedNumber)
            writeString(cardholderNames)
            writeString(type.name)
            writeString(status.name)
            writeInt(if (nearExpirationDate) 1 else 0)
            writeString(cardPhotoUrl)
            writeInt(if (destroyable) 1 else 0)
            writeString(paymentProcessor.name)

            // The count comes first so the reader knows how many names to take, and an empty set
            // writes just 0.
            val providersSize = supportedQuariVoProviders.size
            writeInt(providersSize)
            supportedQuariVoProviders.forEach {
                writeString(it.name)
            }

            writeString(termsAndConditionsUrl)
            // Writes the flag 1 and then the name when a state is present, or 0 alone when it is
            // null.
            requiredUserState?.let {
                writeInt(1)
                writeString(it.name)
            } ?: writeInt(0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentCardDataResponse> = object : Parcelable.Creator<PaymentCardDataResponse> {
            override fun createFromParcel(source: Parcel): PaymentCardDataResponse = with(source) {
                val token = readString()!!
                val maskedNumber = readString()
                val cardholderNames = readString()!!
                // valueOf throws IllegalArgumentException if the name matches no constant.
                val type = CardType.valueOf(readString()!!)
                val status = Status.valueOf(readString()!!)
                // Any non-zero int reads as true, while the writer only writes 1 or 0.
                val nearExpirationDate = readInt() != 0
                val cardPhotoUrl = readString()
                val destroyable = readInt() != 0
                val paymentProcessor = CardProcessor.valueOf(readString()!!)

                val providersSize = readInt()
                // mutableSetOf keeps insertion order, so iteration follows the written order, and
                // a repeated name collapses into one entry.
                val providers = mutableSetOf<QuariVoProvider>()
                repeat(providersSize) {
                    val providerName = readString()!!
                    providers.add(QuariVoProvider.valueOf(providerName))
                }

                val termsAndConditionsUrl = readString()

                // A zero flag means no name follows, so nothing more is read for this field.
                val requiredUserState = if (readInt() != 0) {
                    RequiredUserState.valueOf(readString()!!)
                } else {
                    null
                }

                PaymentCardDataResponse(
                    token = token,
                    maskedNumber = maskedNumber,
                    cardholderNames = cardholderNames,
                    type = type,
                    status = status,
                    nearExpirationDate = nearExpirationDate,
                    cardPhotoUrl = cardPhotoUrl,
                    destroyable = destroyable,
                    paymentProcessor = paymentProcessor,
                    supportedQuariVoProviders = providers,
                    termsAndConditionsUrl = termsAndConditionsUrl,
                    requiredUserState = requiredUserState
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<PaymentCardDataResponse>(size)
        }
    }

    /**
     * The names of these nested constants are what the parcel carries, so a renamed constant no
     * longer reads a parcel written with the old name.
     */
    enum class CardType {
        DIGITAL,
        VIRTUAL,
        PHYSICAL
    }

    enum class Status {
        INACTIVE,
        ACTIVE,
        BLOCKED,
        ALREADY_CREATED,
        BALANCE_ZERO,
        NOT_EXISTING_CARD,
        EXPIRED
    }

    enum class RequiredUserState {
        CONTACTABLE,
        CONTACTABLE_KYC_VERIFIED
    }
}
