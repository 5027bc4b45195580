/*
 * Button action that logs an unlock-credit-limit event for the back-in-time flow with expired set
 * to true, then fires the view model's KYC event and returns false.
 */
package app.support

import app.credit.analytics.CreditAnalytics
import app.credit.analytics.CreditSection

internal class KycVerifyAction(private val viewModel: LorviLioCalculatorViewModel) :() -> Boolean {
    override fun invoke(): Boolean {
        viewModel.phyreAnalyticsLogger.writeLog(CreditAnalytics.logUnlockCreditLimit(
                flow = CreditSection.BACK_IN_TIME.value,
                expired = true
        ))

        viewModel._kycEvent.value = Unit
        return false
    }

}
