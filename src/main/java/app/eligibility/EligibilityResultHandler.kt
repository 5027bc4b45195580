/*
 * Handles a profile-loading result. Success shows the terms dialog for the profile's phone number,
 * and an ApiError resets the view's loading state. The only state touched is the given presenter:
 * its phoneNumber is written and its view, if attached, is driven.
 */
package app.eligibility

import android.text.TextUtils
import app.country.CountryCode
import app.either2.Either
import app.payment.NoOpLoadingConfigurer
import domain.profile.UserProfile
import errors.ApiError
import errors.Success

internal class EligibilityResultHandler(private val presenter: EligibilityPresenter) : (Either<ApiError<*>, UserProfile?>) -> Unit {

    override fun invoke(result: Either<ApiError<*>, UserProfile?>) {
        when(result) {
            is Either.Right -> {
                result.value?.run {
                    // A null profile or null phone number does nothing. An empty number is still
                    // stored on the presenter but shows no dialog.
                    phoneNumber?.run {
                        presenter.phoneNumber = this
                        if (!TextUtils.isEmpty(this)) {
                            // A profile without a country falls back to CountryCode.BG's name, and
                            // a missing verification flag counts as unverified.
                            val countryCode = country?.name ?: CountryCode.BG.name
                            val hasVerifiedPhoneNumber = verifiedPhoneNumber ?: false
                            presenter.view?.showTermsDialog(this, countryCode, hasVerifiedPhoneNumber)
                        }
                    }
                }
            }
            else -> Unit
        }
        when(result) {
            is Either.Left -> {
                Success<UserProfile>()
                result.value.run {
                    // On any ApiError the view is given NoOpLoadingConfigurer.
                    presenter.view?.configureState(NoOpLoadingConfigurer)
                }
            }
            else -> Unit
        }
    }
}
