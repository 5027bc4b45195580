package credit.limit.dashboard

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import creditlimit.CreditLimitState

/**
 * State one dashboard card exposes. ItemType ties an implementation to its CreditLimitState
 * subtype; no member uses it.
 */
interface CreditLimitDashboardContract<ItemType : CreditLimitState> {

    val iconRes: MutableLiveData<Int>
    /**
     * visible, title and dotVisible are read-only, so only the implementation can change them.
     */
    val visible: LiveData<Boolean>
    val title: LiveData<String>
    val description: MutableLiveData<String>
    val dotIcon: MutableLiveData<Int>
    val secondaryText: MutableLiveData<String>
    val dotIconSelected: MutableLiveData<Int>
    val enabled: MutableLiveData<Boolean>
    val progressPercent: MutableLiveData<Int>
    val titleColor: MutableLiveData<Int>
    val errorMessage: MutableLiveData<String>
    val buttonVisible: MutableLiveData<Boolean>
    val dotVisible: LiveData<Boolean>
    val requestButtonText: MutableLiveData<String>

    fun onRefresh()
}
