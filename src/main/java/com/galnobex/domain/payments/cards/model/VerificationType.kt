/*
 * Kinds of verification that a CardConfigInfo can name as required.
 */
package com.galnobex.domain.payments.cards.model

enum class VerificationType {
    KYC,
    BOSCH_CODES,
    CONTACTABLE,
    CONTACTABLE_KYC_VERIFIED
}
