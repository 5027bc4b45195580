/*
 * Closed set of navigation outcomes that CreditsNavRouterImpl publishes and
 * CreditsDashboardFragment handles one by one.
 */
package credits.ui

import com.galnobex.credits.apply.calculator.domain.model.CreditCalculatorConfiguration
import com.galnobex.credits.back_in_time.domain.model.LorviLioApplication
import com.galnobex.credits.domain.CreditItem

sealed class CreditState {
    object UnlockCreditLimit : CreditState()
    object ExpiredIdCard : CreditState()
    /**
     * Data classes carry the payload their target needs; objects carry nothing, and one instance
     * of each is reused for every emission.
     */
    data class RequestCredit(val creditCalculatorConfiguration: CreditCalculatorConfiguration) : CreditState()
    object NavigateToGlobalDashboard : CreditState()
    data class CreditDetails(val credit: CreditItem) : CreditState()
    object CloseCredits : CreditState()
    object KycRequired : CreditState()
    data class LorviLioRequested(val creditApplicationResult: LorviLioApplication) : CreditState()
}
