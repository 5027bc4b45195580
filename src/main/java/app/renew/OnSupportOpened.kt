/*
 * No-argument callback that raises the view model's supportDone event.
 */
package app.renew

import app.livedata.setUnitValue

class OnSupportOpened(
    private val viewModel: ContactSupportViewModel
) : () -> Unit {
    override operator fun invoke() {
        viewModel.supportDone.setUnitValue()
    }
}
