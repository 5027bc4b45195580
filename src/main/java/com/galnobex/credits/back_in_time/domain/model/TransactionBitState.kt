/*
 * Enumerates request states; UNKNOWN is the only constant annotated with JsonField.
 */
package com.galnobex.credits.back_in_time.domain.model

import app.annotation.JsonField

enum class TransactionBitState {
    NOT_REQUESTED,
    PENDING,
    APPROVED,
    REJECTED,
    CURRENTLY_NOT_ELIGIBLE,
    @JsonField
    UNKNOWN,
}
