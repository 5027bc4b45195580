/*
 * Backs the card shown when no credit limit has been requested. Its fields carry inactive styling
 * with the empty-state message and button label, and refresh only asks the callback to start a
 * calculation.
 */
package credit.limit.dashboard

import androidx.lifecycle.MutableLiveData
import app.resources.ResourceProvider
import app.screen.BaseViewModel
import com.galnobex.R
import creditlimit.NotRequestedCreditLimit

class EmptyStateViewModel(
    private val resourceManager: ResourceProvider,
    private val creditLimitResultListener: CreditCalculatorCallback,
) : BaseViewModel(),
    CreditLimitDashboardContract<NotRequestedCreditLimit>,
    ResourceProvider by resourceManager {

    override val iconRes = MutableLiveData(R.drawable.ic_credits)
    override val loadingViewTextVisible = MutableLiveData(false)
    override val title = MutableLiveData<String>()
    override val description = MutableLiveData<String>()
    override val secondProgressDotDrawable = MutableLiveData(R.drawable.dot_unfilled)
    override val buttonText = MutableLiveData<String>()
    override val firstProgressDotDrawable = MutableLiveData(R.drawable.dot_unfilled)
    override val buttonEnabled = MutableLiveData(true)
    override val progress = MutableLiveData(65)
    override val alphaProgress = MutableLiveData(R.color.creditLimitInactive)
    /**
     * The empty-state message is carried in errorText. It is resolved at construction through
     * resourceManager, as is the button label below.
     */
    override val errorText = MutableLiveData(getValue(R.string.credit_limit_dashboard_empty_state_text))
    override val buttonTextVisible = MutableLiveData(true)
    override val requestButtonText = MutableLiveData(getValue(R.string.credit_limit_dashboard_empty_state_button))
    /**
     * Unlike the approved and pending cards, this card starts with the progress bar visible.
     */
    override val progressBarVisible = MutableLiveData(true)

    override fun refresh() {
        // No data is loaded here; the calculation is left entirely to the callback.
        creditLimitResultListener.onCalculate()
    }
}
