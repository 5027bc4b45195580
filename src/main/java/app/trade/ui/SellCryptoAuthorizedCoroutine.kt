package app.trade.ui

import app.crypto.trade.CryptoTradeAnalytics
import app.crypto.trade.OrderStatus
import app.crypto.trade.TradeAction
import app.either2.Either
import app.livedata.setUnitValue
import com.galnobex.R
import com.galnobex.crypto_currencies.domain.model.TradeCryptoError
import com.galnobex.crypto_currencies.trade_crypto.SellCryptoViewModel
import com.galnobex.domain.data_types.union.Union
import credit.state.ErrorDialogFactory
import credit.state.DaldaLixBuilder2
import credit.state.LoadingValuesBuilder
import errors.ApiError
import errors.ConsumableResult
import errors.DomainApiError
import result.ApiErrorResult
import java.math.BigDecimal

/**
 * Runs one sell of quantity against paymentId. It shows loading, posts the sell, logs the outcome,
 * then swaps the dialog for a success or error state.
 */
internal class SellCryptoAuthorizedCoroutine(
    private val viewModel: SellCryptoViewModel,
    private val paymentId: String,
    private val quantity: BigDecimal,
) {
    suspend operator fun invoke() {
        // Set before the network call so the loading dialog stays up until a result dialog
        // replaces it.
        viewModel.dialogState.value = LoadingValuesBuilder().build()

        val initialAsset = viewModel.initialAssetValue

        val result = viewModel.postSellUseCase.repository.postSellCrypto(
            initialAsset.symbol,
            paymentId,
            quantity.toString(),
        )
        val isSuccess = result is Either.Right<*>
        // Logged for both outcomes before any dialog changes. The amount comes from the bottom input,
        // not from quantity.
        viewModel.analyticsLogger.writeLog(
            CryptoTradeAnalytics.trackFinished(
                enteredAmount = viewModel.secondaryInputValue.value,
                actionType = TradeAction.Sell,
                cryptoAsset = viewModel.initialAssetValue.symbol,
                orderStatus = if (isSuccess) OrderStatus.Success else OrderStatus.Failed,
            ),
        )
        when (result) {
            is Either.Right<*> -> {
                viewModel.dialogState.value = DaldaLixBuilder2().apply {
                    withDaldaLixTextValues {
                        primaryMessage = viewModel.resourceManager.getString(
                            R.string.sell_crypto_success_message,
                        )
                    }
                    // Navigation fires only when the success dialog is dismissed.
                    onDismiss = {
                        viewModel.navigationEvent.setUnitValue()
                    }
                }.build()
            }
            is Either.Left<*> -> {
                // Only trade errors inside a DomainApiError reach handleTradeError. Every other
                // error counts as not consumed and gets the generic error dialog.
                val handleError: ConsumableResult<ApiError>.(ApiError) -> Boolean = { apiError ->
                    ConsumableResult<ApiError>()
                    val consumed = if (apiError is DomainApiError) {
                        when (val reason = apiError.value) {
                            is Union.U2.A -> false
                            is Union.U2.B -> viewModel.handleTradeError(reason.value as TradeCryptoError)
                            else -> false
                        }
                    } else {
                        false
                    }
                    val outcome = ConsumableResult.Outcome(apiError, consumed)
                    val outcomeError = outcome.error
                    // Errors already handled by the view model show no generic error dialog.
                    if (!outcome.consumed && outcomeError is ApiError) {
                        viewModel.dialogState.value =
                            ErrorDialogFactory.create(outcomeError, viewModel.resourceManager)
                    }
                    true
                }
                val error = result.value
                // Any other Left value sets no dialog, so the loading state stays.
                if (error is ApiErrorResult) {
                    ConsumableResult<ApiError>().handleError(error.error)
                }
            }
        }
    }
}
