/*
 * Builds an AuthorizePaymentViewModel from a suspend provider that yields either an error or
 * payment data.
 */
package app.payment.authorize

import app.either2.Either
import credit.state.GenericErrorValues

interface ViewModelCreator {
    fun createViewModel(paymentInfoProvider: suspend () -> Either<GenericErrorValues, AuthorizePaymentData<*>>): AuthorizePaymentViewModel
}
