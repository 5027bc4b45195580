/*
 * Primary action of the success state's Close button. It logs an unlock-credit-limit event when
 * the input was valid, then logs the submitted application with both amounts formatted as money in
 * the given currency. Last, it hands the application to the result listener and returns false.
 */
package app.support

import app.credit.analytics.CreditAnalytics
import app.credit.analytics.CreditSection
import com.galnobex.credits.back_in_time.domain.model.LorviLioApplication
import com.galnobex.domain.money.toMoney
import money2.formatDefault
import on.Currency2
import java.math.BigDecimal

internal class SubmitAnalyticsAction(private val viewModel: LorviLioCalculatorViewModel, private val amount: BigDecimal, private val currency: Currency2, private val purpose: String, private val repaymentAmount: BigDecimal, private val application: LorviLioApplication): () -> Boolean {
    override fun invoke(): Boolean {
        // Only true counts, so a null or false value skips the unlock event.
        val amountValid = viewModel._inputValid.value == true
        viewModel.phyreAnalyticsLogger.apply {
            if (amountValid) {
                writeLog(CreditAnalytics.logUnlockCreditLimit(
                        flow = CreditSection.BACK_IN_TIME.value,
                        expired = false
                ))
            }

            // The purpose string is passed as numberOfInstallments exactly as given.
            writeLog(CreditAnalytics.logCreditApplicationSubmitted(
                    flow = CreditSection.BACK_IN_TIME.value,
                    amount = amount.toMoney(currency).formatDefault(),
                    numberOfInstallments = purpose,
                    installmentAmount = repaymentAmount.toMoney(currency).formatDefault()
            ))
        }
        viewModel.lorviLioApplicationResultListener.onApplicationResult(application)
        return false
    }

}
