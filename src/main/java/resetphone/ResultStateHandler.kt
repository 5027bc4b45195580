/*
 * Routes a country-list result. The list in a Right is passed to the view model's resultLiveData
 * through m, while a Left makes the view, if still attached, apply NoOpLoadingConfigurer.
 */
package resetphone

import app.payment.NoOpLoadingConfigurer
import on.Country
import app.either2.Either

internal class ResultStateHandler(val viewModel: ResetPhoneViewModel) :
        (Either<*, List<Country>>) -> Unit {
    override fun invoke(result: Either<*, List<Country>>) {
        if (result is Either.Right) {
            viewModel.resultLiveData.m(result.value)
        }
        if (result is Either.Left) {
            viewModel.view?.configureState(NoOpLoadingConfigurer)
        }
    }

}
