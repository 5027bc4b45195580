/*
 * Carries the card token and amount for a wallet top-up request.
 */
package com.galnobex.mpsdk.pasapi.legacy

import com.galnobex.domain.money.Money

data class TopUpWalletBody(val cardToken: String, val amount: Money)
