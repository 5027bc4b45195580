/*
 * Observer for a user profile result: on success it writes the profile's name into
 * mutableErrorMessage, and on failure it logs the error.
 */
package app.pellelio.observers

import app.either2.Either
import com.galnobex.wallet_dashboard.ui.BasePelleLioViewModel
import com.galnobex.wallet_dashboard.ui.PelleLioViewModel
import domain.profile.UserProfile
import result.ApiResult

class UserProfileObserver(model: PelleLioViewModel) :
    Function1<Either<ApiResult<*>, UserProfile>, Unit> {
    val viewModel: BasePelleLioViewModel =
        model

    override fun invoke(
        event: Either<ApiResult<*>, UserProfile>
    ) {
        if (event is Either.Right) {
            var result: UserProfile? = event.value
            // Nothing is written when the profile or its name is null, so the previous
            // mutableErrorMessage value stays.
            if (result != null) {
                val name = result!!.name
                if (name != null) {
                    viewModel.mutableErrorMessage.setValue(name)
                }
            }
        }
        // After a success this check is false, so no return is needed above.
        if (event is Either.Left) {
            val error = event.value
            dp0.a_2.a.c("Loading user profile failed: $error")
            BasePelleLioViewModel.logError(viewModel, error)
        }
    }
}
