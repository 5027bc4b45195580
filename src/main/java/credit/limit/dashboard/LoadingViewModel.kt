/*
 * Backs the placeholder card for the Idle state. It needs no resources, shows the loading text,
 * and has nothing to reload, so its refresh does nothing.
 */
package credit.limit.dashboard

import androidx.lifecycle.MutableLiveData
import app.screen.BaseViewModel
import com.galnobex.R
import creditlimit.Idle

class LoadingViewModel : BaseViewModel(), CreditLimitDashboardContract<Idle> {

    override val iconRes = MutableLiveData(R.drawable.ic_credits)
    override val loadingViewTextVisible = MutableLiveData(true)
    override val title = MutableLiveData<String>()
    override val description = MutableLiveData<String>()
    override val secondProgressDotDrawable = MutableLiveData(R.drawable.dot_unfilled)
    override val buttonText = MutableLiveData<String>()
    override val firstProgressDotDrawable = MutableLiveData(R.drawable.dot_unfilled)
    /**
     * The button starts disabled with its text hidden, and progress starts at zero, so the
     * placeholder offers no action.
     */
    override val buttonEnabled = MutableLiveData(false)
    override val progress = MutableLiveData(0)
    override val alphaProgress = MutableLiveData(R.color.creditLimitInactive)
    override val errorText: MutableLiveData<String> = MutableLiveData()
    override val buttonTextVisible: MutableLiveData<Boolean> = MutableLiveData(false)
    override val requestButtonText: MutableLiveData<String> = MutableLiveData()
    override val progressBarVisible: MutableLiveData<Boolean> = MutableLiveData(false)

    /**
     * Idle has no request to repeat, so a refresh call is ignored.
     */
    override fun refresh() = Unit
}
