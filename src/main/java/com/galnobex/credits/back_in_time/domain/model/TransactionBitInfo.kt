/*
 * Parcelable pairing of privacy-policy acceptance with a TransactionBitState, for passing in
 * Bundles.
 */
package com.galnobex.credits.back_in_time.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class TransactionBitInfo(
    val acceptedPrivacyPolicy: Boolean,
    val state: TransactionBitState,
) : Parcelable
