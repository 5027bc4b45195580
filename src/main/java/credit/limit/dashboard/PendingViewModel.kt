/*
 * Backs the card for a pending credit limit, with its own icon, title, message and pending color,
 * all fixed at construction. Its refresh does nothing, so the card never reloads itself.
 */
package credit.limit.dashboard

import androidx.lifecycle.MutableLiveData
import app.resources.ResourceProvider
import app.screen.BaseViewModel
import com.galnobex.R
import creditlimit.PendingCreditLimit

class PendingViewModel(
    private val resourceManager: ResourceProvider,
) : BaseViewModel(),
    CreditLimitDashboardContract<PendingCreditLimit>,
    ResourceProvider by resourceManager {

    override val iconRes = MutableLiveData(R.drawable.ic_credit_limit_pending)
    override val loadingViewTextVisible: MutableLiveData<Boolean> = MutableLiveData(false)
    /**
     * The title and message strings come from resourceManager through delegation when the instance
     * is built.
     */
    override val title = MutableLiveData(getValue(R.string.credit_limit_dashboard_pending_state_title))
    override val description = MutableLiveData<String>()
    override val secondProgressDotDrawable = MutableLiveData(R.drawable.dot_unfilled)
    override val buttonText = MutableLiveData<String>()
    override val firstProgressDotDrawable = MutableLiveData(R.drawable.dot_unfilled)
    override val buttonEnabled = MutableLiveData(true)
    override val progress = MutableLiveData(65)
    /**
     * The pending color replaces the active and inactive colors used by the other states, while
     * progress stays at 65 as in the approved and empty cards.
     */
    override val alphaProgress = MutableLiveData(R.color.creditLimitPending)
    override val errorText = MutableLiveData(getValue(R.string.credit_limit_dashboard_pending_state_text))
    override val buttonTextVisible = MutableLiveData(true)
    override val requestButtonText = MutableLiveData(getValue(R.string.credit_limit_dashboard_request_credit_button))
    override val progressBarVisible = MutableLiveData(false)

    /**
     * No request is made here, unlike the configuration load in the approved card.
     */
    override fun refresh() = Unit
}
