/*
 * Consumer that fires the view model's close event when the result is an Either.Right; a Left is
 * ignored, and a value that is not an Either fails the cast.
 */
package app.support

import app.either2.Either
import app.functional2.ThrowingConsumer

internal class ApplicationClosedConsumer<T>(private val viewModel: LorviLioCalculatorViewModel) :ThrowingConsumer<T> {
    override fun accept(t: T) {
        val result = t as Either<*, *>
        (result as? Either.Right<*>)?.let {
            viewModel._closeEvent.value = Unit
        }
    }
}
