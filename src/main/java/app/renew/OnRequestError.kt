/*
 * Error callback that drops the Throwable and only raises the view model's supportError event.
 */
package app.renew

import app.livedata.setUnitValue

class OnRequestError(
    private val viewModel: ContactSupportViewModel
) : (Throwable) -> Unit {
    override fun invoke(@Suppress("UNUSED_PARAMETER") ignore: Throwable) {
        viewModel.supportError.setUnitValue()
    }
}
