/*
 * Signals supportFailed only when the result is Either.Right; a Left is ignored, and an item that
 * is not an Either throws on the cast.
 */
package app.renew

import app.either2.Either
import app.livedata.setUnitValue

class ContactSupportResultConsumer<T>(
    private val viewModel: ContactSupportViewModel
) : ij0.e_2<T> {
    override fun accept(it: T) {
        val result = it as Either<*, *>
        if (result is Either.Right<*>) {
            viewModel.supportFailed.setUnitValue()
        }
    }
}
