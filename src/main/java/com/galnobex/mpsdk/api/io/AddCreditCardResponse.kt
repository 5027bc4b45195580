package com.galnobex.mpsdk.api.io

/**
 * Response of adding a credit card.
 *
 * @property creditCard The [SavedCreditCard], or null.
 */
data class AddCreditCardResponse(val creditCard: SavedCreditCard?)
