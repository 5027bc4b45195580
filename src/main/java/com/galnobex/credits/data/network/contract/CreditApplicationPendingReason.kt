package com.galnobex.credits.data.network.contract

/**
 * Read from the nullable CreditItemResponse.pendingReason field.
 */
internal enum class CreditApplicationPendingReason {
    AWAITING_CALL,

    AWAITING_SIGNATURE
}
