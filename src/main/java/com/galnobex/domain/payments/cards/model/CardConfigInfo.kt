/*
 * Groups a card's optional photo URL, required verification type and payment processor.
 */
package com.galnobex.domain.payments.cards.model

data class CardConfigInfo(
    val cardPhotoUrl: String?,
    val verificationTypeRequired: VerificationType,
    val paymentProcessor: CardProcessor
)
