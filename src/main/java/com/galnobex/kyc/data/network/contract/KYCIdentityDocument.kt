package com.galnobex.kyc.data.network.contract

import android.os.Parcelable
import java.time.LocalDate
import kotlinx.parcelize.Parcelize

/**
 * Parcelable so it can travel in a Bundle. expirationDate may be null.
 */
@Parcelize
data class KYCIdentityDocument(
    val status: KYCIdentityDocumentStatus,
    val expirationDate: LocalDate?,
    val nearExpirationDate: Boolean
) : Parcelable
