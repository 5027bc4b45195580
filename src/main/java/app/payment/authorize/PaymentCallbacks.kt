/*
 * Bundles the callbacks a payment reports through: a generic error, success values, or not enough
 * funds with an amount.
 */
package app.payment.authorize

import com.galnobex.domain.money.Money
import credit.state.GenericErrorValues
import credit.state.GenericSuccessValues

class PaymentCallbacks(
    val onResult: (GenericErrorValues) -> Unit,
    val onSuccess: (GenericSuccessValues) -> Unit,
    val onNotEnoughFunds: (Money) -> Unit
)
