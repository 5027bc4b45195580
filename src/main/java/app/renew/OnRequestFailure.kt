/*
 * Drops the given Throwable and raises supportError, the same effect as OnRequestError.
 */
package app.renew

import app.livedata.setUnitValue

class OnRequestFailure(
    private val viewModel: ContactSupportViewModel
) : (Throwable) -> Unit {
    override fun invoke(@Suppress("UNUSED_PARAMETER") ignore: Throwable) {
        viewModel.supportError.setUnitValue()
    }
}
