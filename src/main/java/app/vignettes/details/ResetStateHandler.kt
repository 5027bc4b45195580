/*
 * Ignores its argument, clears mutableStartDate, then pushes a newly built loading state to
 * navigation.
 */
package app.vignettes.details

import credit.state.LoadingValuesBuilder

class ResetStateHandler(private val viewModel: EnterVignetteDetailsViewModel) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        viewModel.mutableStartDate.m(null)
        viewModel.navigation.m(LoadingValuesBuilder().build())
    }
}
