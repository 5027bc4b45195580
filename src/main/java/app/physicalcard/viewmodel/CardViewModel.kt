package app.physicalcard.viewmodel

import androidx.lifecycle.LiveData
import app.livedata2.SingleEventMutableLiveData
import app.screen.BaseViewModel

/**
 * Base of a card item's view model in the cards list: the item's message and count events, the
 * connectivity check that starts an order, and the way to the paid plans.
 */
abstract class CardViewModel : BaseViewModel() {
    abstract val messageEvent: LiveData<String>
    abstract val countEvent: LiveData<Int>

    /** Fires with isTrial when the user chooses to unlock the paid plan. */
    val unlockGoldEvent = SingleEventMutableLiveData<Boolean>()

    abstract fun checkConnectivity()

    /** Message and start icon of the empty card state (layout_payment_card_state_empty_physical). */
    abstract val cardMessage: LiveData<String>
    abstract val cardDrawable: LiveData<Int>

    /** The h750dp variant of that layout reads the same values under these names. */
    val headerText: LiveData<String> get() = cardMessage
    val icon: LiveData<Int> get() = cardDrawable

    /** The card state's button starts an order. */
    fun onActionClicked() = checkConnectivity()
    fun onManageCardClicked() = checkConnectivity()

    fun unlockGold(isTrial: Boolean) {
        unlockGoldEvent.postValue(isTrial)
    }
}
