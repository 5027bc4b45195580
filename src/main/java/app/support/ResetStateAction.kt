/*
 * Ignores the Disposable it receives and hands a newly built loading state to _result.m, as
 * ClearStateAction does.
 */
package app.support

import credit.state.LoadingValuesBuilder
import disposables.Disposable

internal class ResetStateAction(private val viewModel: LorviLioCalculatorViewModel):(Disposable) -> Unit{
    override fun invoke(p1: Disposable) {
        viewModel._result.m(
                LoadingValuesBuilder().build()
        )
    }

}
