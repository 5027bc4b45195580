/*
 * Describes a KYC verification state read from JSON, where gson parses the expiration date with
 * ISOLocalDateDeserializer, and lets that state travel in an Android Parcel. writeToParcel and the
 * Parcel constructor are a pair: fields go out and come back strictly in declaration order. Any
 * added, removed or reordered field must change in both at once. The nested confirmation and
 * identity document write into this same parcel stream.
 */
package com.galnobex.kyc.data.network.contract

import android.os.Parcel
import android.os.Parcelable
import com.galnobex.gson.common.deserializer.ISOLocalDateDeserializer
import com.google.gson.annotations.JsonAdapter
import java.time.LocalDate
import kotlinx.parcelize.parcelableCreator

data class KYCInfo(
    val status: KYCStatus,
    val verificationLocked: Boolean,
    val verificationAvailable: Boolean,
    val pepEnabled: Boolean,
    val reason: VerificationFailedReason?,
    val requiredPersonalDataConfirmation: KYCRequiredDataConfirmation?,
    val identityDocument: KYCIdentityDocument?,
    val verificationNearExpiration: Boolean,
    @JsonAdapter(ISOLocalDateDeserializer::class)
    val verificationExpirationDate: LocalDate?
): Parcelable {
    /**
     * Reads in the exact order that writeToParcel writes. Status comes back by constant name, so
     * valueOf throws if the string matches no KYCStatus constant.
     */
    constructor(parcel: Parcel) : this(
        KYCStatus.valueOf(parcel.readString()!!),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        when (parcel.readInt()) {
            // Any non-zero flag counts as present, though the writer only emits 1.
            0 -> {
                null
            }
            else -> {
                VerificationFailedReason.valueOf(parcel.readString()!!)
            }
        },
        when (parcel.readInt()) {
            0 -> {
                null
            }
            else -> {
                KYCRequiredDataConfirmation.CREATOR.createFromParcel(parcel)
            }
        },
        when (parcel.readInt()) {
            0 -> {
                null
            }
            else -> {
                // Gets KYCIdentityDocument's creator through kotlinx.parcelize, which reads that
                // object's fields from the same parcel.
                parcelableCreator<KYCIdentityDocument>().createFromParcel(parcel)
            }
        },
        parcel.readInt() != 0,
        parcel.readSerializable() as LocalDate?
    )

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(status.name)
        out.writeInt(if (verificationLocked) 1 else 0)
        out.writeInt(if (verificationAvailable) 1 else 0)
        out.writeInt(if (pepEnabled) 1 else 0)

        // Nullable values are preceded by a presence flag
        if (reason == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeString(reason.name)
        }

        if (requiredPersonalDataConfirmation == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            requiredPersonalDataConfirmation.writeToParcel(out, flags)
        }

        if (identityDocument == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            identityDocument.writeToParcel(out, flags)
        }

        out.writeInt(if (verificationNearExpiration) 1 else 0)
        out.writeSerializable(verificationExpirationDate)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes the static CREATOR field that Android looks up to
     * rebuild the object.
     */
    companion object CREATOR : Parcelable.Creator<KYCInfo> {
        override fun createFromParcel(parcel: Parcel): KYCInfo {
            return KYCInfo(parcel)
        }

        override fun newArray(size: Int): Array<KYCInfo?> {
            return arrayOfNulls(size)
        }
    }
}
