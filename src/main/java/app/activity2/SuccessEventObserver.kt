/*
 * Calls the ViewModel's verified event for each Either.Right it receives and ignores every other
 * value.
 */
package app.activity2

import app.either2.Either
import app.livedata.call

class SuccessEventObserver<T>(private val viewModel: SourceOfFundsViewModel) : ij0.e_2<T> {
    override fun accept(t: T) {
        if (t is Either.Right<*>) {
            viewModel.mutableVerified.call()
        }
    }
}
