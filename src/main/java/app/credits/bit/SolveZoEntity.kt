package app.credits.bit

import com.galnobex.credits.back_in_time.domain.model.TransactionBitState

/**
 * The stored state of one transaction's back-in-time credit, keyed by the transaction key.
 */
data class SolveZoEntity(
    @JvmField val key: String,
    @JvmField val acceptedPrivacyPolicy: Boolean,
    @JvmField val state: TransactionBitState,
)
