/*
 * Turns two slider inputs of the credit calculator into formatted labels. The amount and
 * installment LiveData values each become a flow that marks the terms as pending, waits for 700 ms
 * without new input, converts the value to BigDecimal and updates its own labels. The latest
 * values of both flows are then combined and passed to the view model's calculation to derive the
 * payment figures. The amount flow clamps the installment value into its computed bounds, and
 * writing that value feeds the installment flow again.
 */
package app.credit.injection

import androidx.lifecycle.asFlow
import app.either2.ProvisioningData
import com.galnobex.R
import com.galnobex.domain.money.toMoney
import dispatchers.backgroundDispatcher
import dispatchers.mainDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.u0_2
import kotlinx.coroutines.withContext
import money2.formatDefault

class CalculatorInitCoroutine(
    val viewModel: CreditCalculatorViewModel,
) {
    /**
     * Suspends in collect for as long as the LiveData sources keep emitting, so cancelling the
     * calling coroutine is what ends it.
     */
    suspend fun run(coroutineScope: CoroutineScope) {
        val dispatcher = viewModel.creditSettings

        // Each flowOn applies only to the operators above it, back to the previous flowOn. The
        // first onEach therefore runs on main, debounce runs on the background dispatcher, and the
        // conversion and label updates run on main.
        val creditFlow = viewModel.creditAmountFloatMutable.asFlow()
            .onEach { viewModel.termsAcceptedMutable.value = true }
            .flowOn(dispatcher.mainDispatcher())
            .debounce(700)
            .flowOn(dispatcher.backgroundDispatcher())
            .map {
                // Going through the string keeps the float's short decimal text, so 1500.5f
                // becomes 1500.5.
                it.toString().toBigDecimal()
            }
            .onEach {
                // With no calculation, the amount is dropped and no label or bound changes.
                viewModel.calculation?.also { calculation ->
                    // Bounds are computed off the main thread, the UI state is updated afterwards
                    withContext(dispatcher.backgroundDispatcher()) {
                        calculation.roundDown(it) to calculation.roundUp(it)
                    }.also { minMaxPair ->
                        viewModel.lastMinAmount = it
                        // With no currency, neither the labels nor the bounds or clamp are
                        // updated.
                        viewModel.currency.value?.also { curr ->
                            viewModel.totalCostMutable.value = viewModel.resourceManager.getString(
                                R.string.credit_calculator_button,
                                it.toMoney(curr).formatDefault(),
                            )
                            viewModel.creditLabelMutable.value = it.toMoney(curr).formatDefault()
                            viewModel.minInstallmentMutable.value = minMaxPair.first
                            viewModel.maxInstallmentMutable.value = minMaxPair.second
                            // With bounds 100 and 500, an installment of 800 becomes 500. That
                            // write re-emits installmentFlow, so the payment label follows.
                            viewModel.minInstallmentFloatMutable.value?.also { termFloat ->
                                viewModel.minInstallmentFloatMutable.value = termFloat
                                    .coerceIn(minMaxPair.first.toFloat(), minMaxPair.second.toFloat())
                            }
                        }
                    }
                }
            }
            .flowOn(dispatcher.mainDispatcher())

        val installmentFlow = viewModel.minInstallmentFloatMutable.asFlow()
            .onEach { viewModel.termsAcceptedMutable.value = true }
            .flowOn(dispatcher.mainDispatcher())
            .debounce(700)
            .flowOn(dispatcher.backgroundDispatcher())
            .map {
                it.toString().toBigDecimal()
            }
            .onEach {
                viewModel.lastMaxAmount = it
                viewModel.currency.value?.also { curr ->
                    viewModel.paymentLabelMutable.value = it.toMoney(curr).formatDefault()
                }
            }
            .flowOn(dispatcher.mainDispatcher())

        // combine waits until both flows have emitted once. After that, each emission is paired
        // with the other flow's latest value. The pair is (amount, installment) despite the
        // lambda's parameter names.
        combine(u0_2(creditFlow), installmentFlow) { installment, total ->
            installment to total
        }.collect { (amount, installment) ->
            viewModel.calculation?.also { calculation ->
                withContext(dispatcher.backgroundDispatcher()) {
                    // The result of divideWithRemainder is destructured by position.
                    val (lastPayment, remainder, countOfPayments) =
                        calculation.divideWithRemainder(amount, installment)

                    val lastPaymentEquation = calculation.divideScaled(amount, remainder, countOfPayments)
                    val lastPaymentRate = calculation.negate(lastPaymentEquation)

                    ProvisioningData(lastPayment, remainder, countOfPayments, lastPaymentEquation, lastPaymentRate)
                }.also { (lastPayment, remainder, countOfPayments, lastPaymentEquation, lastPaymentRate) ->
                    viewModel.currency.value?.also { currency ->
                        viewModel.termLabelMutable.value = remainder.toMoney(currency).formatDefault()
                        viewModel.firstPaymentMutable.value = lastPayment.toMoney(currency).formatDefault()
                        // Shows the difference: a lastPayment of 1200 with an amount of 1000 shows
                        // 200.
                        viewModel.installmentCountMutable.value = (lastPayment - amount).toMoney(currency).formatDefault()
                        viewModel.creditPeriodMonthsMutable.value = countOfPayments.toString()
                        viewModel.interestRateMutable.value = "$lastPaymentEquation%"
                        // Unlike the line above, this goes through Float, so the printed value can
                        // carry float rounding.
                        viewModel.lastPaymentMutable.value = "${lastPaymentRate.toFloat()}%"

                        // This is reached only when a currency is set; otherwise the flag set by
                        // the inputs stays true.
                        viewModel.termsAcceptedMutable.value = false
                    }
                }
            }
        }
    }
}
