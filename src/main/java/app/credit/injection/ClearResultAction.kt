/*
 * Resets the request view model's result to a newly built loading state whenever invoked; the b_2
 * argument is ignored.
 */
package app.credit.injection

import credit.state.LoadingValuesBuilder
import gj0.b_2

class ClearResultAction(
    private val viewModel: CreditRequestViewModel
) : (b_2) -> Unit {
    override fun invoke(disposable: b_2) {
        viewModel.result.value = LoadingValuesBuilder().build()
    }
}
