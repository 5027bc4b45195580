/*
 * Outcomes a transaction details screen can report back, each naming the affected transaction by
 * key and Parcelable so it can travel in a Bundle.
 */
package com.galnobex.transactions.details.ui

import android.os.Parcelable

import java.time.LocalDate

import kotlinx.parcelize.Parcelize

/**
 * Sealed, so an exhaustive `when` must handle all three results.
 */
sealed class TransactionDetailsResult : Parcelable {

    @Parcelize
    data class TransactionCanceled(
        val transactionKey: String,
        val localDate: LocalDate?
    ) : TransactionDetailsResult()

    @Parcelize
    data class TransactionHidden(val transactionKey: String) : TransactionDetailsResult()

    @Parcelize
    data class TransactionLorviLioRequested(val transactionKey: String) :
        TransactionDetailsResult()
}
