/*
 * Sets the loading state on the view model, whatever value arrives.
 */
package creditlimit2

import credit.state.LoadingValuesBuilder

class ResetStateHandler(private val viewModel: CreditLimitViewModel) : (wo0.c_2) -> Unit {
    override fun invoke(it: wo0.c_2) {
        viewModel.stateInternal.value = LoadingValuesBuilder().build()
    }
}
