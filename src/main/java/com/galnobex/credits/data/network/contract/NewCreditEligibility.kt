/*
 * Tells whether new credit may be taken, as ELIGIBLE_ values naming an ending condition and
 * NOT_ELIGIBLE_ values naming a cause.
 */
package com.galnobex.credits.data.network.contract

enum class NewCreditEligibility {
    ELIGIBLE_UNTIL_DATE,
    ELIGIBLE_UNTIL_LIMIT_REACHED,
    ELIGIBLE_UNTIL_EXISTING_CARD_LIMIT_REACHED,
    NOT_ELIGIBLE_PENDING_CREDIT,
    NOT_ELIGIBLE_CREDIT_RECENTLY_REJECTED,
    NOT_ELIGIBLE_INSTALLMENT_OVERDUE
}
