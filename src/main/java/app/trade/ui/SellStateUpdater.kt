package app.trade.ui

import com.galnobex.R
import com.galnobex.crypto_currencies.domain.model.CryptoAsset
import com.galnobex.domain.money.Money
import app.either2.Validation
import currency.MoneyFormatter
import kotlinx.coroutines.flow.MutableStateFlow
import java.math.BigDecimal

/**
 * Applies one combined update: the balance label, the validation callback, and error and estimate
 * state across the primary and secondary fields.
 */
class SellStateUpdater(

    private val viewModel: TradeCryptoViewModelBase,

    private val balanceState: MutableStateFlow<TradeCryptoCurrencyData>,

    private val onResult: (Validation<TradeConstraint, String>) -> Unit,

    private val stateFlow: MutableStateFlow<TradeCryptoCurrencyData>,

    private val secondaryValueFlow: MutableStateFlow<String>,

    private val secondaryState: MutableStateFlow<TradeCryptoCurrencyData>,

    private val mathCalculator: (BigDecimal, CryptoAsset, Double) -> String

) : (Triple<Pair<CryptoAsset, Double>, Validation<TradeConstraint, String>, Money>) -> Unit {

    override fun invoke(result: Triple<Pair<CryptoAsset, Double>, Validation<TradeConstraint, String>, Money>) {

        val pair = result.first
        val balance = result.second
        val status = result.third
        val rawAmount = status.value
        val fiatCurrency = MoneyFormatter.currencySign(status.currency)
        val formattedBalance = "${rawAmount} ${fiatCurrency}"
        val resourceManager = viewModel.resourceManager
        val balanceText = resourceManager.getString(R.string.exchange_tv_balance, formattedBalance)

        // Writes only when the formatted text differs from the current balance.
        if (balanceText != balanceState.value.balanceValue) {

            val current = balanceState.value

            val updated = current.copy(

                balanceValue = balanceText

            )

            balanceState.value = updated

        }
        // onResult receives the validation before any field state is changed below.
        onResult(balance)

        // Both fields' errors are cleared first. The branches below then set at most one fresh
        // error.
        val valueState = stateFlow.value

        stateFlow.value = valueState.copy(errorText = null)

        val primaryVal = viewModel.primaryFieldState.value

        viewModel.primaryFieldState.value = primaryVal.copy(errorText = null)

        val valMsg = AmountInputHandler(mathCalculator, pair, secondaryValueFlow, secondaryState)

        if (balance is Validation.Valid) {

            // For valid input, the estimate is computed here. AmountInputHandler throws if this
            // string isn't numeric.
            valMsg(balance.value)

        } else if (balance is Validation.Invalid) {

            // Invalid input blanks the estimate and hides its icon before the specific error is
            // chosen.
            secondaryValueFlow.value = ""

            val v = secondaryState.value

            secondaryState.value = v.copy(showEstimatedAmountInfo = false, errorText = null)

            val constraints = balance.value

            when (constraints) {

                is TradeConstraint.EmptyConstraint -> {

                    // Empty input clears the error instead of reporting one.
                    val vv = stateFlow.value

                    stateFlow.value = vv.copy(errorText = null)

                }

                is TradeConstraint.NoErrorConstraint -> {

                    val vv = stateFlow.value

                    stateFlow.value = vv.copy(errorText = resourceManager.getString(R.string.alias_error_message))

                }

                is TradeConstraint.AboveMaxConstraint -> {

                    val vv = stateFlow.value
                    // The limit is formatted into the maximum_amount_error text.
                    val limit = constraints.max

                    val errField = resourceManager.getString(R.string.maximum_amount_error, limit)


                    stateFlow.value = vv.copy(errorText = errField)

                }

                is TradeConstraint.BellowMinConstraint -> {

                    val vv = stateFlow.value

                    val min = constraints.min

                    stateFlow.value = vv.copy(errorText = resourceManager.getString(R.string.inp_err_top_up_below_minimum_amount, min))

                }

                is TradeConstraint.InsufficientBalanceConstraint -> {

                    // An estimate is still shown for the constraint's value, but this error goes
                    // to viewModel.primaryFieldState, not stateFlow.
                    valMsg.invoke(constraints.value)

                    val lastField = viewModel.primaryFieldState.value
                    val finalErrMsg = resourceManager.getString(R.string.input_error_cash_out_insufficient_balance)

                    viewModel.primaryFieldState.value = lastField.copy(

                        errorText = finalErrMsg

                    )
                }
            }
        }
    }
}
