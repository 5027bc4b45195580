/*
 * Supplies fixed dashboard values for a rejected credit limit: a rejected icon and title, unfilled
 * progress dots, an enabled and visible button with request text, and progress at 65 in the
 * rejected color. Strings are read from the delegated ResourceProvider when the view model is
 * built. Because refresh does nothing, values change only when a caller writes the mutable fields.
 */
package credit.limit.dashboard

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.resources.ResourceProvider
import app.screen.BaseViewModel
import com.galnobex.R
import creditlimit.RejectedCreditLimit

/**
 * Delegating to ResourceProvider lets the field initializers call getValue directly.
 */
class CreditLimitRejectedViewModel(resourceManager: ResourceProvider) :
    CreditLimitDashboardContract<RejectedCreditLimit>,
    BaseViewModel(),
    ResourceProvider by resourceManager {

    override val iconRes = MutableLiveData(R.drawable.ic_credit_limit_rejected)
    override val loadingViewTextVisible: LiveData<Boolean> = MutableLiveData(false)
    override val title: LiveData<String> =
        MutableLiveData(getValue(R.string.credit_limit_dashboard_rejected_state_title))
    override val description: MutableLiveData<String> = MutableLiveData()
    override val firstProgressDotDrawable: MutableLiveData<Int> = MutableLiveData(R.drawable.dot_unfilled)
    override val buttonText: MutableLiveData<String> = MutableLiveData()
    override val secondProgressDotDrawable: MutableLiveData<Int> = MutableLiveData(R.drawable.dot_unfilled)
    override val buttonEnabled: MutableLiveData<Boolean> = MutableLiveData(true)
    override val progress: MutableLiveData<Int> = MutableLiveData(65)
    /**
     * alphaProgress holds a color resource id, not an alpha number.
     */
    override val alphaProgress: MutableLiveData<Int> = MutableLiveData(R.color.creditLimitRejected)
    override val errorText: MutableLiveData<String> = MutableLiveData()
    override val buttonTextVisible: MutableLiveData<Boolean> = MutableLiveData(true)
    override val progressBarVisible: LiveData<Boolean> = MutableLiveData(false)
    override val requestButtonText: MutableLiveData<String> =
        MutableLiveData(getValue(R.string.credit_limit_dashboard_request_credit_button))

    override fun refresh() {
    }
}
