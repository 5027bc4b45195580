/*
 * Handles the result of a profile update. A Left carrying a profile error body shows a message for
 * the email-in-use or invalid-field codes, and any Left not handled that way goes to the generic
 * ProfileErrorHandler. A Right rebuilds the presenter's cached userProfile, sends a log, then
 * refreshes the screen element that eventType names. Every UI step goes through presenter.activity
 * cast to MyProfileActivity, so it is skipped while the activity is null and throws
 * ClassCastException if the activity is some other type.
 */
package app.profile.bind

import analytics3.ItemsAdapterConsumer
import app.analytics.events.AppLogHelper
import app.analytics.events.AppLogHelper.Companion.userDetailsEvent
import app.di2.ValueMapper
import app.either2.Either
import app.functional2.ThrowingConsumer
import com.galnobex.R
import com.galnobex.domain.data_types.union.Union
import com.galnobex.ui.settings.profile.MyProfileActivity
import com.galnobex.ui.settings.profile.data.network.contract.UserProfileError
import com.galnobex.ui.settings.profile.data.network.contract.UserProfileErrorType
import com.galnobex.ui.settings.profile.data.network.contract.typePropertyMap
import domain.profile.ProfileField
import domain.profile.UserProfile
import domain.profile.UserProfileUpdate
import errors.ApiError
import errors.ConsumableNetworkError
import errors.DomainApiError
import java.time.format.DateTimeFormatter
import java.util.Optional
import app.telemetry.sendLog
import kotlin.NoWhenBranchMatchedException

/**
 * userState is the profile as it was before the update and profileState is the update that
 * succeeded; eventType picks which element is refreshed on success.
 */
class ProfileEventHandler<T>(
    val presenter: ProfileEditViewModel,
    val userState: UserProfile,
    val profileState: UserProfileUpdate,
    val eventType: ProfileField,
) : ThrowingConsumer<Either<ApiError<*>, Unit>> {

    override fun accept(value: Either<ApiError<*>, Unit>) {
        when (value) {
            is Either.Left -> {
                val apiError = value.value
                // Non-domain errors give a null body, which fails the union checks below, so
                // handled stays false and the generic path runs.
                val body = (apiError as? DomainApiError<*>)?.error
                // Profile specific errors are handled here, anything else falls back to the generic error
                val handled = if (body !is Union.U2.A<*> && body is Union.U2.B<*>) {
                    // A B body is taken to hold a UserProfileError; any other value throws
                    // ClassCastException here.
                    val profileError = body.value as UserProfileError
                    // Codes other than the two below throw NoWhenBranchMatchedException out of
                    // accept instead of reaching the generic handler.
                    when (profileError.code) {
                        UserProfileErrorType.EMAIL_ALREADY_IN_USE -> {
                            (presenter.activity as MyProfileActivity?)?.hideLoading()
                            (presenter.activity as MyProfileActivity?)?.let { activity ->
                                val message = presenter.getValue(R.string.err_email_already_in_use)
                                activity.loadingDisplayer.configureState {
                                    ProfileMessageUpdater(activity, message)(it)
                                }
                            }
                        }

                        UserProfileErrorType.INVALID_FIELD -> {
                            (presenter.activity as MyProfileActivity?)?.hideLoading()
                            val invalidAttributes = profileError.invalidAttributes
                            if (invalidAttributes != null) {
                                val typePropertyMap = invalidAttributes.typePropertyMap
                                if (typePropertyMap != null) {
                                    // Only the first attribute with a non-null value, in the map's
                                    // iteration order, is shown; e.g. with NAME mapped to null and
                                    // EMAIL to an entry, EMAIL's messageKey is used.
                                    val firstInvalidField = typePropertyMap
                                        .filterValues { it != null }
                                        .entries
                                        .firstOrNull()
                                        ?.let { Pair(it.key, it.value!!.messageKey) }
                                    if (firstInvalidField != null) {
                                        val messageKey = firstInvalidField.second
                                        (presenter.activity as MyProfileActivity?)?.let { activity ->
                                            activity.loadingDisplayer.configureState {
                                                ProfileMessageUpdater(activity, messageKey)(it)
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        else -> throw NoWhenBranchMatchedException()
                    }
                    // Both listed codes count as handled even if INVALID_FIELD found nothing to
                    // show, which keeps the generic error from appearing.
                    true
                } else {
                    false
                }
                val error = ConsumableNetworkError(apiError, handled)
                // The generic ProfileErrorHandler runs only when the wrapped error reports itself
                // unhandled.
                if (!error.isHandled) {
                    when (error.error) {
                        is ApiError<*> -> {
                            (presenter.activity as MyProfileActivity?)?.hideLoading()
                            (presenter.activity as MyProfileActivity?)?.loadingDisplayer?.configureState {
                                ProfileErrorHandler().invoke(it)
                            }
                        }
                    }
                }
            }

            is Either.Right -> {
                // Id, phone number, verified phone number and pep come from the old profile; name,
                // email, birth date, country and occupation come from the update.
                presenter.userProfile =
                    UserProfile(
                        userId = userState.userId,
                        name = profileState.name,
                        email = profileState.email,
                        dateOfBirth = profileState.dateOfBirth,
                        country = profileState.country,
                        phoneNumber = userState.phoneNumber,
                        occupation = profileState.occupation,
                        verifiedPhoneNumber = userState.verifiedPhoneNumber,
                        pep = userState.pep
                    )

                // Sent for every successful update, before the per-field branch.
                presenter.analyticsLogger.sendLog(ProfileLogBuilder(profileState))
                when (eventType) {
                    ProfileField.COUNTRY -> {
                        userState.run {
                            val emittedCountry = profileState.country
                            // userState is still the old profile, so this compares old and new
                            // country names; a null old country always differs, so the event is
                            // written.
                            if (country?.name != emittedCountry.name) {
                                presenter.analyticsLogger.writeLog(
                                    userDetailsEvent(country = emittedCountry.name)
                                )
                                presenter.countryInput.m(emittedCountry.name)
                            }
                        }
                        (presenter.activity as MyProfileActivity?)?.hideLoading()

                    }

                    ProfileField.NAME -> {
                        (presenter.activity as MyProfileActivity?)?.hideLoading()
                        (presenter.activity as MyProfileActivity?)?.binding?.label?.setText(
                            profileState.name
                        )
                    }

                    ProfileField.EMAIL -> {
                        (presenter.activity as MyProfileActivity?)?.hideLoading()
                        (presenter.activity as MyProfileActivity?)?.let { activity ->
                            val email = profileState.email
                            // The adapter update runs only for a non-null email, while
                            // subtitleView is set in both cases.
                            val emailEvent = Optional.ofNullable(email).map(ValueMapper(3))
                            emailEvent.ifPresent(
                                ItemsAdapterConsumer(
                                    activity.itemsAdapter,
                                    1
                                )
                            )
                            activity.binding.subtitleView.setText(email)
                        }
                    }

                    ProfileField.BIRTHDAY -> {
                        // Two-digit day and month and four-digit year, slash separated, are shown
                        // in titleView.
                        val formatter = DateTimeFormatter.ofPattern("dd/MM/yyyy")
                        val uiDate = formatter.format(profileState.dateOfBirth)
                        (presenter.activity as MyProfileActivity?)?.hideLoading()
                        (presenter.activity as MyProfileActivity?)?.binding?.titleView?.setText(
                            uiDate
                        )
                    }

                    else -> {
                    }
                }
            }
        }
    }
}
