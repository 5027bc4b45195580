/*
 * Defines the observable state a credit limit dashboard view binds to: icon, texts, progress dots,
 * button state, progress values and visibility flags. Each is LiveData, so observers get updates,
 * and implementations set initial values and may push new ones through the mutable fields.
 */
package credit.limit.dashboard

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import creditlimit.CreditLimitState

/**
 * ItemType ties an implementation to one CreditLimitState subtype, as CreditLimitRejectedViewModel
 * does with RejectedCreditLimit.
 */
interface CreditLimitDashboardContract<ItemType : CreditLimitState> {

    val iconRes: MutableLiveData<Int>
    /**
     * loadingViewTextVisible, title and progressBarVisible are read-only, so only the implementation
     * can change them.
     */
    val loadingViewTextVisible: LiveData<Boolean>
    val title: LiveData<String>
    val description: MutableLiveData<String>
    val firstProgressDotDrawable: MutableLiveData<Int>
    val buttonText: MutableLiveData<String>
    val secondProgressDotDrawable: MutableLiveData<Int>
    val buttonEnabled: MutableLiveData<Boolean>
    val progress: MutableLiveData<Int>
    val alphaProgress: MutableLiveData<Int>
    val errorText: MutableLiveData<String>
    val buttonTextVisible: MutableLiveData<Boolean>
    val progressBarVisible: LiveData<Boolean>
    val requestButtonText: MutableLiveData<String>

    fun refresh()
}
