/*
 * Lists the two reasons an application can be pending: a call or a signature.
 */
package com.galnobex.credits.data.network.contract

enum class CreditApplicationPendingReason {
    AWAITING_CALL,

    AWAITING_SIGNATURE
}
