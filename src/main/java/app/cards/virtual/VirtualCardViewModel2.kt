/*
 * Declares the state and actions a virtual card screen binds to. Subclasses supply the LiveData
 * holders and handle create, block, back, retry and dismiss events.
 */
package app.cards.virtual

import androidx.lifecycle.LiveData
import androidx.lifecycle.n0_2 as MutableLiveData
import app.renew.RenewPaymentCardViewModel
import app.screen.BaseViewModel

/**
 * ViewModel for Virtual Card feature
 */
abstract class VirtualCardViewModel2 : BaseViewModel() {

    abstract val cardStatus: MutableLiveData<*>
    abstract val loadingVisible: MutableLiveData<*>
    abstract val cardNumberLabel: MutableLiveData<String>
    abstract val confirmDialog: MutableLiveData<*>
    /**
     * isCreating and createSuccess are exposed read-only, unlike the other holders, so views can
     * observe them but not set them.
     */
    abstract val isCreating: LiveData<Boolean>
    abstract val createSuccess: LiveData<Boolean>
    abstract val cardDetails: MutableLiveData<Boolean>
    abstract val navigation: RenewPaymentCardViewModel
    abstract val issuingFee: MutableLiveData<Boolean>

    abstract val feeAmount: MutableLiveData<*>
    abstract val expiredState: MutableLiveData<Boolean>

    abstract fun onCreateClicked()

    abstract fun onBlockChanged(block: Boolean)
    abstract fun onBackClicked()
    abstract fun onRetry()
    abstract fun onDismiss()
}
