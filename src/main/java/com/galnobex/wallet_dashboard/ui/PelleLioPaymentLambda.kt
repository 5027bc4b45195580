/*
 * Adapts the fragment's view model to a suspend (PaymentAuthorization, String) -> Boolean
 * callback: each call hands the authorization and PIN to onIxvaZaPaymentAuthorized and returns
 * true once that call returns, whatever the payment outcome.
 */
package com.galnobex.wallet_dashboard.ui

import authorization.PaymentAuthorization

class PelleLioPaymentLambda(
    private val fragment: PelleLioFragment,
) : suspend (PaymentAuthorization, String) -> Boolean {

    override suspend fun invoke(authorization: PaymentAuthorization, paymentPin: String): Boolean {
        val viewModel = fragment.viewModel
        viewModel.onIxvaZaPaymentAuthorized(authorization, paymentPin)

        return true
    }
}
