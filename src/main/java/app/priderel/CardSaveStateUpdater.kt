/*
 * Recomputes canSave and stores the result in the save-enabled mediator. The emitted value is
 * ignored, so any emission triggers a recheck.
 */
package app.priderel

import androidx.lifecycle.MediatorLiveData

class CardSaveStateUpdater(
    private val saveEnabledLive: MediatorLiveData<Boolean>,
    private val viewModel: EditLoyaltyCardViewModel
) : Function1<String?, Unit> {

    override fun invoke(it: String?) {
        val canSave = viewModel.canSave()
        saveEnabledLive.value = canSave
    }
}
