/*
 * Raises supportDone, the same effect as OnSupportOpened.
 */
package app.renew

import app.livedata.setUnitValue

class OnSupportRequested(
    private val viewModel: ContactSupportViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.supportDone.setUnitValue()
    }
}
