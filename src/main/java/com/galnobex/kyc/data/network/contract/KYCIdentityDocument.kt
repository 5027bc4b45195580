/*
 * Identity document state with its status, an optional expiry date and a near-expiry flag.
 */
package com.galnobex.kyc.data.network.contract

import android.os.Parcelable
import com.galnobex.gson.common.deserializer.ISOLocalDateDeserializer
import com.google.gson.annotations.JsonAdapter
import java.time.LocalDate
import kotlinx.parcelize.Parcelize

/**
 * Gson reads expirationDate through ISOLocalDateDeserializer, and the field may be null.
 */
@Parcelize
data class KYCIdentityDocument(
    val status: KYCIdentityDocumentStatus,
    @JsonAdapter(ISOLocalDateDeserializer::class)
    val expirationDate: LocalDate?,
    val nearExpirationDate: Boolean
) : Parcelable
