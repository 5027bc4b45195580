/*
 * Declares what a physical-card view model must supply: LiveData for success, errors, loading,
 * retry, navigation, snackbar, status and counts, and handlers for retry, order click, dismiss,
 * navigation and the offline message. cardOrderedFlow is the only read-only LiveData. The
 * star-projected fields let each subclass pick its value type.
 */
package app.physicalcard.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.n0_2 as MutableLiveData
import app.screen.BaseViewModel

abstract class PhysicalCardViewModelBase : BaseViewModel() {
    abstract val successFlag: MutableLiveData<Boolean>

    abstract val errorMessage: MutableLiveData<*>


    abstract val orderButtonEnabled: MutableLiveData<*>

    abstract val cardOrderedFlow: LiveData<Boolean>

    abstract val retryEvent: MutableLiveData<*>

    abstract val addCardFlag: MutableLiveData<Boolean>

    abstract val dismissEventFlow: MutableLiveData<*>

    abstract val navigateToCards: MutableLiveData<*>

    abstract val showSnackbar: MutableLiveData<*>

    abstract val analyticsTracker: app.payments.viewmodel.PaymentCardViewModel

    abstract val physicalCardStatus: MutableLiveData<*>

    abstract val loadingEvent: MutableLiveData<*>


    abstract fun onRetry()

    abstract fun setLoading(b: Boolean)

    abstract fun onCardOrderClicked()

    abstract fun onDismiss()


    abstract fun onNavigateToCards()

    abstract fun onShowOfflineMessage()

    abstract val cardCountFlow: MutableLiveData<*>
}
