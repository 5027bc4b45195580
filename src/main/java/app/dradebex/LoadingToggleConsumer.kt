/*
 * Routes a successful Boolean result to one of two view model events: false raises the error
 * dialog, true requests a reload.
 */
package app.dradebex

import app.either2.Either
import app.functional2.e_2
import app.livedata.setUnitValue

internal class LoadingToggleConsumer<T>(val viewModel: DradeBexViewModel) : e_2<T> {

    override fun accept(value: T) {
        // Unchecked casts: a non-Either value, or a non-Boolean inside Right, throws here; a Left
        // is silently ignored.
        val either = value as Either<*, *>
        if (either is Either.Right) {
            val isLoading = either.value as Boolean
            if (!isLoading) viewModel.mutableErrorDialog.setUnitValue()
            else viewModel.mutableReloadRequests.setUnitValue()
        }
    }

}
