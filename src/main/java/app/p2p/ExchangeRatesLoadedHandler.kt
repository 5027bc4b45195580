package app.p2p

import app.either2.Either
import errors.ApiError
import errors.ConsumableResult
import app.payment.NoOpLoadingConfigurer
import app.ui.BasePresenterActivity
import com.galnobex.currency_exchange.domain.model.ExchangeRates

/**
 * Handles the result of loading exchange rates for the p2p send-money flow.
 *
 * On success, updates the currency converter with new rates and logs the event.
 * On failure, logs the error and configures the loading state as no-op.
 */
internal class ExchangeRatesLoadedHandler(private val presenter: SendMoneyPresenter) :
    (Either<*, *>) -> Unit {

    override fun invoke(either: Either<*, *>) {
        if (either is Either.Right<*>) {
            // A Right holding null still logs success but leaves the converter's rates unchanged.
            val exchangeRates = either.value as ExchangeRates?
            presenter.logMessage("exchange rates loaded successfully")
            if (exchangeRates != null) {
                presenter.logMessage("update exchange rates")
                presenter.currencyConverter.updateRates(exchangeRates)
            }
        }
        if (either is Either.Left<*>) {
            ConsumableResult<Any?>()
            // A null error still yields a message, the text "null".
            val error = either.value as ApiError<*>?
            presenter.logError(RuntimeException(error.toString()))
            // With no attached view the failure is only logged.
            val view = presenter.view
            if (view != null) {
                (view as BasePresenterActivity<*>).configureState(NoOpLoadingConfigurer)
            }
        }
    }
}
