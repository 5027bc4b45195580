/*
 * Reacts to a currency-conversion result for the send-money screen. A Right carrying exchange
 * rates feeds them into the presenter's shared currency converter, converts the stored amount into
 * the stored currency, rounds it and hands it to the send-money fragment through
 * SendMoneyConsumer. A Left logs the error and resets the activity's loading state.
 */
package app.p2p

import app.either2.Either
import errors.ApiError
import errors.ConsumableResult
import app.payment.NoOpLoadingConfigurer
import app.p2p2.SendMoneyConsumer
import app.ui.BasePresenterActivity
import com.galnobex.currency_exchange.domain.model.ExchangeRates
import com.galnobex.domain.money.Money
import com.galnobex.ui.payment.p2p_transaction.send_money.view.SendMoneyActivity
import on.Currency2
import java.math.RoundingMode
import java.util.Optional

/**
 * Handles the result of requesting a currency conversion.
 *
 * On success: updates the converter with fresh exchange rates, computes the new
 * converted amount, and pushes it to the send-money fragment.
 * On failure: logs the error and configures the loading state as no-op.
 */
internal class CurrencyConversionHandler(
    private val presenter: SendMoneyPresenter,
    private val amount: Money,
    private val currency: Currency2
) : (Either<*, *>) -> Unit {

    override fun invoke(either: Either<*, *>) {
        if (either is Either.Right<*>) {
            val exchangeRates = either.value as ExchangeRates?
            presenter.logMessage("requestCurrencyConversion success")
            // A Right with null rates is only logged, so the converter and the screen keep their
            // previous values.
            if (exchangeRates != null) {
                presenter.logMessage("update exchange rates in converter")
                val converter = presenter.currencyConverter
                converter.updateRates(exchangeRates)
                // The rates must be updated first, so that this conversion uses the rates just
                // loaded.
                var converted = converter.convert(amount, currency)
                if (converted != null) {
                    // Rounds to two decimals with banker's rounding: 12.345 becomes 12.34 and
                    // 12.355 becomes 12.36. A null conversion result is passed on unchanged.
                    converted = Money.create(
                        converted.value.setScale(2, RoundingMode.HALF_EVEN),
                        converted.currency
                    )
                }
                val finalConverted = converted
                // The consumer runs only when a view is attached and the activity returns a
                // fragment; otherwise the converted amount is dropped.
                presenter.view?.let { Optional.ofNullable((it as SendMoneyActivity).findSendMoneyFragment()).ifPresent(SendMoneyConsumer(
                    finalConverted,
                    0
                )) }
            }
        }
        // Failure path: the ApiError is logged inside a RuntimeException, and an attached view is
        // put into NoOpLoadingConfigurer's state.
        if (either is Either.Left<*>) {
            ConsumableResult<Any?>()
            val error = either.value as ApiError<*>?
            presenter.logError(RuntimeException("requestCurrencyConversion failed: $error"))
            presenter.view?.let { (it as BasePresenterActivity<*>).configureState(NoOpLoadingConfigurer) }
        }
    }
}
