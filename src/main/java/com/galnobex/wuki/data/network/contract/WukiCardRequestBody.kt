package com.galnobex.wuki.data.network.contract

import com.galnobex.domain.payments.cards.model.VerificationType

/**
 * Request body for adding a Wuki card: the card's code and the code that verifies it, checked the
 * way [verificationType] says.
 */
data class WukiCardRequestBody(
    val verificationType: VerificationType,
    val cardCode: String,
    val verificationCode: String,
)
