/*
 * Runs the buy after a payment token is authorized: it shows a loading dialog, posts the order for
 * the initial asset, logs the outcome, then replaces the dialog. Success shows a
 * payment-successful dialog whose dismissal fires the navigation event. A network failure is first
 * offered to the view model's trade error handler and is shown as an error dialog only when that
 * handler does not take it.
 */
package app.trade.ui

import app.crypto.trade.CryptoTradeAnalytics
import app.crypto.trade.OrderStatus
import app.crypto.trade.TradeAction
import app.livedata.ConversionUtils
import app.either2.Either
import com.galnobex.R
import com.galnobex.crypto_currencies.domain.model.TradeCryptoError
import com.galnobex.crypto_currencies.trade_crypto.BuyCryptoViewModel
import com.galnobex.domain.data_types.union.Union
import com.galnobex.domain.money.Money
import credit.state.ErrorDialogFactory
import credit.state.DaldaLixBuilder2
import credit.state.LoadingValuesBuilder
import errors.AccountErrorSource
import errors.ApiError
import errors.ConsumableResult
import errors.DomainApiError
import result.NetworkError

class OnPaymentAuthorizedCoroutine(
    private val viewModel: BuyCryptoViewModel,
    private val paymentToken: String,
    private val amount: Money
) {
    suspend operator fun invoke() {
        // This is set before the request so the loading dialog stays up while postBuyCrypto
        // suspends.
        viewModel.dialogState.value = LoadingValuesBuilder().build()
        val sendBuyAmountUseCase = viewModel.buyCryptoUseCase.repository
            .postBuyCrypto(viewModel.initialAssetValue.symbol, paymentToken, amount)
        // The status is Success only for a Right result, the same test that picks the dialog
        // below.
        viewModel.analyticsLogger.writeLog(
            CryptoTradeAnalytics.trackFinished(
                viewModel.primaryInputValue.value,
                TradeAction.Buy,
                viewModel.initialAssetValue.symbol,
                    if (sendBuyAmountUseCase is Either.Right<*>) OrderStatus.Success else OrderStatus.Failed)
        )
        if (sendBuyAmountUseCase is Either.Right<*>) {
            val builder = DaldaLixBuilder2()
            builder.withDaldaLixTextValues {
                primaryMessage = viewModel.resourceManager.getString(R.string.generic_payment_successful)
            }
            // Navigation fires on dismiss rather than on success, so the message is seen first.
            builder.onDismiss = {
                ConversionUtils.setUnitValue(viewModel.navigationEvent)
            }
            viewModel.dialogState.value = builder.build()
        }
        if (sendBuyAmountUseCase is Either.Left) {
            val error = sendBuyAmountUseCase.value
            if (error is NetworkError) {
                val apiError = error.error
                // Domain trade errors may be handled by the view model; anything else shows an error dialog
                val handled = if (apiError is DomainApiError<*>) {
                    val union = apiError.error as Union.U2<*, *>
                    if (union !is Union.U2.A<*> && union is Union.U2.B<*>) {
                        viewModel.handleTradeError(union.value as TradeCryptoError)
                    } else {
                        false
                    }
                } else {
                    false
                }
                val outcome = if (handled) {
                    ConsumableResult.Outcome(apiError, true)
                } else {
                    ConsumableResult.Outcome(apiError, false)
                }
                // A consumed error shows no dialog, so the view model's own handling stands; an
                // unconsumed one is shown only if it is an ApiError.
                if (!outcome.consumed) {
                    val reported = outcome.error
                    if (reported is ApiError<*>) {
                        viewModel.dialogState.value =
                            ErrorDialogFactory.dialogForUnionError(reported, viewModel.resourceManager)
                    }
                }
            }
        }
    }

}
