/*
 * Groups an issuing status with the input fields and consent fields returned for issuing a card.
 */
package com.galnobex.loyalty_cards.issue_card.domain.model

import com.galnobex.loyalty_cards.data.network.contract.IssuingStatus
import com.galnobex.loyalty_cards.data.network.contract.LoyaltyCardConsentField
import com.galnobex.loyalty_cards.data.network.contract.LoyaltyCardInputField

data class LoyaltyCardIssuingFields(
    val status: IssuingStatus,
    val fields: List<LoyaltyCardInputField>,
    val consents: List<LoyaltyCardConsentField>,
)
