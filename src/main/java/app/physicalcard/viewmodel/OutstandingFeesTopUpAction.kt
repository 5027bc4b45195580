package app.physicalcard.viewmodel

import app.livedata.setUnitValue

/** The top-up button of the outstanding fees dialog: closes the dialog so the card screen can lead to top-up. */
internal class OutstandingFeesTopUpAction(private val viewModel: PhysicalCardPinViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.dismissEvent.setUnitValue()
    }
}
