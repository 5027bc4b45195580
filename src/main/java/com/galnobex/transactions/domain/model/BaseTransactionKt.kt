/*
 * Reads, tests and adds payload entries on any Transaction. plusPayload never changes the
 * receiver. It builds a new map and copies the transaction through its concrete class, so callers
 * get their own type T back.
 */
package com.galnobex.transactions.domain.model

import android.os.Parcelable

/**
 * reified lets the cast check against the requested type at runtime. A missing key yields null,
 * and a stored value of another type throws ClassCastException.
 */
inline fun <T : Transaction, reified PayloadT> T.getPayload(key: Any): PayloadT? {
    return this.payload[key] as PayloadT?
}

fun <T : Transaction> T.hasPayload(key: Any): Boolean {
    return this.payload.containsKey(key)
}

// Returns a copy of this transaction whose payload also holds the given entry.
fun <T : Transaction> T.plusPayload(payloadValue: Pair<String, Parcelable>): T {
    // A fresh map keeps the receiver's payload unchanged.
    val newPayload = hashMapOf<String, Parcelable>().apply {
        putAll(payload)
        // Putting after putAll means an existing entry with the same key is replaced.
        put(payloadValue.first, payloadValue.second)
    }
    // Each branch calls its own class's copy and casts back to T. Any other Transaction
    // implementation throws IllegalStateException, so a new transaction type needs its own branch
    // here.
    return when (this) {
        is AtmBalanceCheckTransaction -> copy(payload = newPayload) as T
        is AtmTransaction -> copy(payload = newPayload) as T
        is BasicTransaction -> copy(payload = newPayload) as T
        is CashbackTransaction -> copy(payload = newPayload) as T
        is CashoutTransaction -> copy(payload = newPayload) as T
        is BrivatecTransaction -> copy(payload = newPayload) as T
        is CreditDisbursementTransaction -> copy(payload = newPayload) as T
        is CreditInstallmentTransaction -> copy(payload = newPayload) as T
        is FeeTransaction -> copy(payload = newPayload) as T
        is LoadViaBankAccountTransaction -> copy(payload = newPayload) as T
        is OrderPhysicalCardTransaction -> copy(payload = newPayload) as T
        is P2PReceiveTransaction -> copy(payload = newPayload) as T
        is P2PSendTransaction -> copy(payload = newPayload) as T
        is PaymentOnPOSTransaction -> copy(payload = newPayload) as T
        is PayoutTransaction -> copy(payload = newPayload) as T
        is PromoTransaction -> copy(payload = newPayload) as T
        is ReferralTransaction -> copy(payload = newPayload) as T
        is RefundTransaction -> copy(payload = newPayload) as T
        is RevertTransaction -> copy(payload = newPayload) as T
        is TopUpTransaction -> copy(payload = newPayload) as T
        is UtilityBillTransaction -> copy(payload = newPayload) as T
        is VignetteTransaction -> copy(payload = newPayload) as T
        is WebPaymentTransaction -> copy(payload = newPayload) as T
        else -> throw IllegalStateException()
    }
}
