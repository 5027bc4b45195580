/*
 * Why a LorviLio is pending: awaiting a call or a signature.
 */
package com.galnobex.credits.back_in_time.domain.model

enum class LorviLioPendingReason {
    AWAITING_CALL,
    AWAITING_SIGNATURE
}
