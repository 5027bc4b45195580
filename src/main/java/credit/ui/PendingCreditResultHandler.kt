/*
 * On a Right result, puts resourceManager.getString of the pending-signature string and the
 * profile email into mutablePendingMessage; a Left changes nothing.
 */
package credit.ui

import app.either2.Either
import com.galnobex.R
import domain.profile.UserProfile
import errors.ApiError

internal class PendingCreditResultHandler(private val viewModel: PendingCreditViewModel)
: (Either<ApiError<*>, UserProfile?>) -> Unit {

  override fun invoke(result: Either<ApiError<*>, UserProfile?>) {
    if (result is Either.Right) {
      val profile = result.value
      // A null profile passes null as the email argument.
      viewModel.mutablePendingMessage.m(viewModel.resourceManager.getString(
          R.string.credit_limit_credits_pending_signature_message,
          profile?.email))
    }
  }
}
