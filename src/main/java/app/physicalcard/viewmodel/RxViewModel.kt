package app.physicalcard.viewmodel

import androidx.lifecycle.MutableLiveData
import app.screen.BaseViewModel

/**
 * The activation side of a physical card screen: the card's message, the "not received" link,
 * the activation state and the activate dialog. Subscriptions end with the view model.
 */
abstract class RxViewModel : BaseViewModel() {
    abstract val message: MutableLiveData<String>

    abstract fun onNotReceivedClicked()

    abstract fun observeActivation()

    abstract fun showActivateDialog()
}
