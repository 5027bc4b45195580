/*
 * On a Right result, formats the cannot-contact rejection key with the phone number and posts it
 * to mutableCannotContactMessage via m; a Left does nothing.
 */
package credit.ui

import app.either2.Either
import com.galnobex.R
import domain.profile.UserProfile
import errors.ApiError

internal class RejectedCreditResultHandler(private val viewModel: RejectedCreditViewModel)
: (Either<ApiError<*>, UserProfile?>) -> Unit {

  override fun invoke(result: Either<ApiError<*>, UserProfile?>) {
    if (result is Either.Right) {
      val profile = result.value
      with(viewModel) {
        val messageKey = argKey(R.string.credit_limit_credits_rejected_reason_cannot_contact_customer)
        // A null profile or phone number falls back to an empty string.
        mutableCannotContactMessage.m(messageKey.formatWith(profile?.phoneNumber ?: ""))
      }
    }
  }
}
