/*
 * Implements every router callback by writing one CreditState into a single LiveData, which the
 * dashboard fragment observes. The LiveData starts without a value, so state.value is null until
 * the first callback.
 */
package credits.ui

import androidx.lifecycle.MutableLiveData
import com.galnobex.credits.apply.calculator.domain.model.CreditCalculatorConfiguration
import com.galnobex.credits.back_in_time.domain.model.LorviLioApplication
import com.galnobex.credits.domain.CreditItem

class CreditsNavRouterImpl : CreditsNavRouter {
    /**
     * Setting value requires the main thread. Each assignment notifies active observers, even when
     * the same object state is set again.
     */
    private val stateLiveData = MutableLiveData<CreditState>()
    override val state: MutableLiveData<CreditState>
        get() = stateLiveData

    /**
     * Callback names do not match their states, for example perform sets CloseCredits and
     * onConfirm sets KycRequired.
     */
    override fun perform() {
        stateLiveData.value = CreditState.CloseCredits
    }

    override fun onCalculate() {
        stateLiveData.value = CreditState.UnlockCreditLimit
    }

    override fun onCreditItemSelected(item: CreditItem) {
        stateLiveData.value = CreditState.CreditDetails(item)
    }

    override fun onConfigurationUpdated(configuration: CreditCalculatorConfiguration) {
        stateLiveData.value = CreditState.RequestCredit(configuration)
    }

    override fun onConfirm() {
        stateLiveData.value = CreditState.KycRequired
    }

    override fun onClear() {
        stateLiveData.value = CreditState.ExpiredIdCard
    }

    override fun onApplicationResult(applicationResult: LorviLioApplication) {
        stateLiveData.value = CreditState.LorviLioRequested(applicationResult)
    }

    override fun onFinished() {
        stateLiveData.value = CreditState.NavigateToGlobalDashboard
    }

}
