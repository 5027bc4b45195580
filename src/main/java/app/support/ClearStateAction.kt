/*
 * Ignores the Disposable it receives and hands a newly built loading state to _result.m.
 */
package app.support

import credit.state.LoadingValuesBuilder
import disposables.Disposable

internal class ClearStateAction(private val viewModel: LorviLioCalculatorViewModel) :(Disposable) -> Unit{
    override fun invoke(p1: Disposable) {
        viewModel._result.m(
                LoadingValuesBuilder().build()
        )
    }

}
