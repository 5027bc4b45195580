/*
 * Copies the profile name into nameState when the result is Right. A null profile or null name
 * becomes an empty string, and a Left leaves nameState unchanged.
 */
package more.details.ui

import app.either2.Either
import domain.profile.UserProfile

    internal class UpdateValueAction(
        private val viewModel: MoreDetailsViewModel
    ) : (Either<*, UserProfile>) -> Unit {
        override fun invoke(either: Either<*, UserProfile>) {
            (either as? Either.Right<UserProfile?>)?.let {
                viewModel.nameState.value = it.value?.name.orEmpty()
            }
        }
    }
