/*
 * Lists credit eligibility outcomes: three eligible states, each bounded by a condition, and three
 * refusal reasons.
 */
package com.galnobex.credits.back_in_time.domain.model

enum class NewCreditEligibility {
    ELIGIBLE_UNTIL_DATE,
    ELIGIBLE_UNTIL_LIMIT_REACHED,
    ELIGIBLE_UNTIL_EXISTING_CARD_LIMIT_REACHED,
    NOT_ELIGIBLE_PENDING_CREDIT,
    NOT_ELIGIBLE_CREDIT_RECENTLY_REJECTED,
    NOT_ELIGIBLE_INSTALLMENT_OVERDUE,
}
