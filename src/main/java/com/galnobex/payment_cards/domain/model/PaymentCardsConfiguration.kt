/*
 * Lists the Country values that physical cards may be delivered to.
 */
package com.galnobex.payment_cards.domain.model

import on.Country

data class PaymentCardsConfiguration(
    val physicalCardDeliveryCountryCodes: List<Country>
)
