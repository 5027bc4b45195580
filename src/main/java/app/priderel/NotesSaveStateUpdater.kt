/*
 * Recomputes canSave on each notes-error emission and writes the result to the save-enabled
 * mediator, ignoring the emitted value.
 */
package app.priderel

import androidx.lifecycle.MediatorLiveData

class NotesSaveStateUpdater(
    private val saveEnabledLive: MediatorLiveData<Boolean>,
    private val viewModel: EditLoyaltyCardViewModel
) : Function1<String?, Unit> {

    override fun invoke(p1: String?) {
        val canSave = viewModel.canSave()
        saveEnabledLive.value = canSave
    }
}
