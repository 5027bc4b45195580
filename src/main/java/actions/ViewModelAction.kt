package actions

import app.physicalcard.viewmodel.PhysicalCardPinViewModel
import io.reactivex.rxjava3.functions.Action

/** Runs when a card request of the physical-card screen ends: its controls take input again. */
class ViewModelAction(private val viewModel: PhysicalCardPinViewModel, val kind: Int) : Action {
    override fun run() {
        viewModel.isEnabled.value = true
    }
}
