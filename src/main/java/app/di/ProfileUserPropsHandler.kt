/*
 * Copies a loaded user profile into analytics. A Right with a non-null profile first feeds
 * MoEngage, but only when email, name and birthday are all present. In that case the identity
 * attributes and the optional country and occupation fields are collected in a builder's
 * pendingChanges and written as one composite log. It then sets Firebase user properties for user
 * id, country, device language and age, each guarded by its own null check except language. A Left
 * or a null profile does nothing.
 */
package app.di

import analytics.moengage.event.UserAttribute
import analytics.moengage.event.FieldEntry
import analytics.moengage.event.FieldValue
import analytics3.AnalyticsLogger
import analytics3.FieldDefinition
import analytics3.MoEngageUserAttributeLog as IdentityAttribute
import analytics3.MoEngageCompositeLog
import app.either2.Either
import app.form.field.FormField as MoEngageLogBuilder
import app.form.field.birthdayField
import com.galnobex.GalnoBex
import com.galnobex.R
import domain.profile.UserProfile
import java.text.ParseException
import java.time.LocalDate
import java.time.temporal.ChronoUnit
import java.util.Locale

class ProfileUserPropsHandler(private val viewModel: StartupViewModel) : (Either<*, UserProfile?>) -> Unit {
    override fun invoke(result: Either<*, UserProfile?>) {
        (result as? Either.Right)?.let { right ->
            val profile = right.value
            profile?.let {
                with(viewModel) {
                    val birthday = it.dateOfBirth
                    // ----------------------------------------
                    // Analytics: MoEngage custom profile data & Identity
                    // ----------------------------------------
                    if (it.email != null && it.name != null && birthday != null) {
                        val log = MoEngageLogBuilder(Either.Left(Unit), null)
                        with(log) {
                            // The !! calls rely on the null checks of the enclosing if.
                            pendingChanges.add(IdentityAttribute(UserAttribute.Email(it.email!!)))
                            pendingChanges.add(IdentityAttribute(UserAttribute.Name(it.name!!)))
                            pendingChanges.add(birthdayField(birthday))
                            // Unlike email and name, the phone number is added without a null
                            // check of its own.
                            pendingChanges.add(IdentityAttribute(UserAttribute.Mobile(it.phoneNumber)))
                            it.country?.let { country ->
                                pendingChanges.add(FieldDefinition("country_code", FieldEntry(FieldValue.MoEngageStringValue(country.name))))
                            }
                            it.occupation?.occupationType?.let { occupationType ->
                                pendingChanges.add(FieldDefinition("Occupation", FieldEntry(FieldValue.MoEngageStringValue(occupationType))))
                            }
                        }
                        // Both the builder's events and its pendingChanges go into the single
                        // composite log.
                        moEngageLogger.writeLog(MoEngageCompositeLog(log.events, log.pendingChanges))
                    }

                    // ----------------------------------------
                    // Analytics: Firebase user_id, country, language & age
                    // ----------------------------------------
                    val appCtx = GalnoBex.instance
                    // The user id is sent twice: once as a custom user property and once as the
                    // Firebase analytics user id.
                    it.userId?.let { userId ->
                        AnalyticsLogger.setUserProperty(appCtx, R.string.fbase_property_user_id, userId)
                        AnalyticsLogger.getFirebaseAnalytics(appCtx).setUserId(userId)
                    }
                    it.country?.let { country ->
                        AnalyticsLogger.setUserProperty(appCtx, R.string.fbase_property_country, country.name)
                    }
                    // Language is set on every call, even when the profile lacks the MoEngage
                    // fields; it is the language code of the device default locale, such as "en".
                    val language = Locale.getDefault().language
                    AnalyticsLogger.setUserProperty(appCtx, R.string.fbase_property_language, language)
                    birthday?.let { dateOfBirth ->
                        try {
                            LocalDate.now()
                            // YEARS.between counts only completed years, so a birthday one day
                            // short of its 30th anniversary gives 29.
                            val age = ChronoUnit.YEARS.between(dateOfBirth, LocalDate.now())
                            AnalyticsLogger.setUserProperty(
                                appCtx,
                                R.string.fbase_property_age,
                                age.toString()
                            )
                        } catch (e: ParseException) {
                        }
                    }
                }
            }
        }
    }

}
