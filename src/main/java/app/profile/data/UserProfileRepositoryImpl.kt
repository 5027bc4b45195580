/*
 * Keeps one user profile in step across the remote service, the local database and a preferences
 * key. On a remote read, fetchRemoteUserProfile sets the crash reporter user id, logs analytics,
 * converts the response to a UserProfile and a UserProfileEntity, and inserts the entity through
 * the dao. On a local read, the dao's entity and the UserEntityOnSubscribe user are each mapped to
 * a UserProfile. observeUserProfile, like updateProfile, writes the country name under
 * USER_COUNTRY_KEY, which currentUserId reads back. dobFormatter both formats outgoing dates and
 * parses stored or received birthdays.
 */
package app.profile.data

import country.Country
import app.either2.Either
import analytics3.AnalyticsEvent
import analytics4.LogFactory
import androidx.datastore.preferences.protobuf.n_2
import errors.AccountErrorSource
import errors.ApiError
import app.analytics.events.UserDetailsAnalyticsLogger
import com.galnobex.kyc.pep.domain.model.PepInfo
import com.galnobex.occupation.domain.UserOccupation
import com.galnobex.ui.settings.profile.data.network.contract.UserContactInfoRequestBody
import com.galnobex.ui.settings.profile.data.network.contract.UserProfileRequestBody
import crash.AppLogger
import domain.profile.UserProfile
import domain.profile.UserProfileRepository
import domain.profile.UserProfileUpdate
import app.telemetry.LogSink
import app.reactive2.NullableWrapper
import app.settings2.AppPreferences
import profileapi.UserProfileService
import user.profile.PepInfoEntity as PepInfo2
import user.profile.UserProfileDao
import user.profile.UserProfileEntity
import user.profile.UserProfileUpdateEntity
import java.time.LocalDate
import java.time.format.DateTimeFormatter

/**
 * Key read by currentUserId and written by both observeUserProfile and updateProfile, so the
 * latest successful profile result decides its value.
 */
private const val USER_COUNTRY_KEY = "user_country_key"

/**
 * Default implementation for [UserProfileRepository].
 *
 * The profile is fetched through [UserProfileService] and cached in the local database; the
 * user's country is kept in [AppPreferences].
 */
class UserProfileRepositoryImpl(
    val localDataSource: UserProfileLocalDataSource,
    val service: UserProfileService,
    val sharedPreferences: AppPreferences,
    val userProfileDao: UserProfileDao,
    val analyticsLogger: LogSink<AnalyticsEvent, n_2>,
    val crashReporter: AppLogger
) : UserProfileRepository {
    /**
     * For example LocalDate 1990-03-07 formats as "1990-03-07", and only strings of that shape
     * parse back; any other birthday string throws from java.time when parsed in
     * fetchRemoteUserProfile or getLocalUserProfile.
     */
    val dobFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")

    /**
     * Falls back to the name of Country.BG when no country has been stored yet.
     */
    override val currentUserId: String
        get() = sharedPreferences.preferences.getString(
            USER_COUNTRY_KEY, null
        ) ?: Country.BG.name

    /**
     * fetchRemote selects the remote-only path; includeRemote is only read when fetchRemote is
     * false.
     */
    override fun observeUserProfile(
        fetchRemote: Boolean, includeRemote: Boolean
    ): dj0.g_2<Either<ApiError<AccountErrorSource>, NullableWrapper<UserProfile>>> {
        val userProfile = if (fetchRemote) {
            fetchRemoteUserProfile()
        } else {
            // PEP codes are stored as one string joined by ";;", so "A;;B" splits back into ["A",
            // "B"]; null codes stay null.
            val localProfile = pj0.s_2(userProfileDao.getUserProfile().h(bk0.a_2.b)) { entity ->
                val pep = entity.pep?.run {
                    PepInfo(
                        codes?.split(";;"),
                        relativeCodes?.split(";;"),
                        submissionDate
                    )
                }
                // A stored country string that is not a Country constant name makes
                // Country.valueOf throw; a null country stays null.
                val profile = UserProfile(
                    entity.userId,
                    entity.name,
                    entity.email,
                    entity.dateOfBirth,
                    entity.country?.let { Country.valueOf(it) },
                    entity.phoneNumber,
                    UserOccupation(entity.occupation),
                    entity.verifiedPhoneNumber,
                    pep
                )
                NullableWrapper(profile)
            }.j()
            // Every local profile is wrapped in Either.Right, so the local path by itself never
            // yields a Left.
            oj0.h0_2<NullableWrapper<UserProfile>, Either<ApiError<AccountErrorSource>, NullableWrapper<UserProfile>>>(
                localProfile
            ) { Either.Right(it) }
                .let {
                    // With includeRemote the dao stream, then the getLocalUserProfile stream, then
                    // the remote fetch are chained with F in that order; without it the remote
                    // fetch is left out.
                    if (includeRemote) {
                        it.F(getLocalUserProfile().j())
                            .F(fetchRemoteUserProfile())
                    } else {
                        it.F(getLocalUserProfile().j())
                    }
                }
        }

        // A Left is re-emitted unchanged, so a failed read never touches the stored country.
        return userProfile.q({ either ->
            when (either) {
                is Either.Left -> dj0.g_2.v(either)
                is Either.Right -> {
                    val userData = either.value

                    // The key is written only when both the profile and its country are present; a
                    // null profile keeps the previous value, or the BG fallback in currentUserId.
                    userData.value?.country?.name?.let { country ->
                        val editor = sharedPreferences.preferences.edit()
                        editor.putString(USER_COUNTRY_KEY, country)
                        editor.apply()
                    }
                    dj0.g_2.v(Either.Right(userData))
                }
            }
        }, dj0.g_2.a_5, dj0.g_2.a_5)
    }

    /**
     * fullProfile only chooses the endpoint; both bodies get the same fields, with the birth date
     * formatted by dobFormatter and occupation null when none is set.
     */
    override fun updateProfile(
        userProfile: UserProfileUpdate, fullProfile: Boolean
    ): dj0.t_2<Either<ApiError<AccountErrorSource>, Unit>> {
        val updateRequest =
            if (fullProfile) {
                service.updateUserProfile(
                    UserProfileRequestBody(
                        userProfile.country.name,
                        userProfile.email,
                        userProfile.name,
                        userProfile.dateOfBirth.format(dobFormatter),
                        userProfile.occupation?.occupationType
                    )
                )
            } else {
                service.updateContactInfo(
                    UserContactInfoRequestBody(
                        userProfile.country.name,
                        userProfile.email,
                        userProfile.name,
                        userProfile.dateOfBirth.format(dobFormatter),
                        userProfile.occupation?.occupationType
                    )
                )
            }

        // Analytics are logged only for a Right result, with null as the phone number; a Throwable
        // from logging is caught and passed to dp0.a_2.a.d rather than thrown out of this lambda.
        val loggedRequest = sj0.g_2(updateRequest) { result ->
            if (result is Either.Right) {
                val country = userProfile.country.name
                try {
                    analyticsLogger.writeLog(
                        LogFactory.setLog(
                            UserDetailsAnalyticsLogger(
                                null,
                                userProfile.name,
                                userProfile.email,
                                country
                            )
                        )
                    )
                } catch (e: Throwable) {
                    dp0.a_2.a.d(e)
                }
            }
        }

        // A Left from the service is re-emitted without touching preferences or the database; on
        // Right the country key is written first, then the dao row is updated before Right(Unit)
        // is built.
        return sj0.h_2(loggedRequest) { either ->
            when (either) {
                is Either.Left -> dj0.t_2.e(either)
                is Either.Right -> {
                    // Saving the country here means currentUserId shows the new country without
                    // waiting for the next observeUserProfile result.
                    sharedPreferences.preferences.edit().apply {
                        putString(USER_COUNTRY_KEY, userProfile.country.name)
                        apply()
                    }

                    userProfileDao.update(
                        UserProfileUpdateEntity(
                            userProfile.userId,
                            userProfile.name,
                            userProfile.email,
                            userProfile.dateOfBirth,
                            userProfile.country.name,
                            userProfile.occupation?.occupationType
                        )
                    ).m(bk0.a_2.b).e(dj0.t_2.e(Either.Right(Unit)))
                }
            }
        }
    }

    /**
     * The two tasks given together are deleting every row through the dao and calling
     * crashReporter.setUserId, after which the second task's emitter is signalled with a().
     */
    override fun clear(): dj0.b_2 {
        return dj0.b_2.f(
            listOf(
                userProfileDao.deleteAll().m(bk0.a_2.b),

                nj0.b_2 { emitter ->
                    crashReporter.setUserId("")
                    (emitter as nj0.b_2.a_2).a()
                }
            )
        )
    }

    /**
     * Shared by observeUserProfile for both the remote-only and the includeRemote paths.
     */
    fun fetchRemoteUserProfile(): dj0.g_2<Either<ApiError<AccountErrorSource>, NullableWrapper<UserProfile>>> {
        val remoteResult = service.getUserProfile()

        val loggedResult = sj0.g_2(remoteResult) {
            // The crash reporter user id and analytics are set only for a successful response,
            // before any conversion or caching.
            if (it is Either.Right) {
                val remoteUser = it.value
                val userId = remoteUser.userId
                crashReporter.setUserId(userId)
                val phoneNumber = remoteUser.phoneNumber
                val name = remoteUser.name
                val email = remoteUser.email
                val countryCode = remoteUser.countryCode
                try {
                    analyticsLogger.writeLog(
                        LogFactory.setLog(
                            UserDetailsAnalyticsLogger(
                                phoneNumber,
                                name,
                                email,
                                countryCode
                            )
                        )
                    )
                } catch (e: Throwable) {
                    dp0.a_2.a.d(e)
                }
            }
        }

        val savedResult: dj0.t_2<Either<ApiError<AccountErrorSource>, NullableWrapper<UserProfile>>> =
            sj0.h_2(loggedResult) { either ->
                when (either) {
                    is Either.Left -> dj0.t_2.e(either)
                    is Either.Right -> {
                        // A birthday of "1990-03-07" becomes LocalDate 1990-03-07, a null birthday
                        // gives a null date, and a malformed string throws inside this lambda.
                        val user = either.value
                        val birthday = user.birthday
                        val dateOfBirth = if (birthday != null) LocalDate.from(dobFormatter.parse(birthday)) else null
                        // countryCode must match a Country constant name exactly, or valueOf
                        // throws.
                        val country = user.countryCode?.let { Country.valueOf(it) }
                        val userProfile = UserProfile(
                            user.userId,
                            user.name,
                            user.email,
                            dateOfBirth,
                            country,
                            user.phoneNumber,
                            UserOccupation(user.occupation),
                            user.verifiedPhoneNumber,
                            user.pep
                        )

                        // The birthday is parsed again for the entity with the same formatter, so
                        // both dates match.
                        val entityBirthday = user.birthday
                        val entityDateOfBirth =
                            if (entityBirthday != null) LocalDate.from(dobFormatter.parse(entityBirthday)) else null
                        val pep = user.pep
                        // PEP lists are joined with ";;", so ["A", "B"] is stored as "A;;B", the
                        // form observeUserProfile splits back.
                        val pepEntity = if (pep != null) {
                            PepInfo2(
                                pep.codes?.joinToString(";;"),
                                pep.relativeCodes?.joinToString(";;"),
                                pep.submissionDate
                            )
                        } else {
                            null
                        }
                        // Unlike the UserProfile, the entity keeps countryCode and occupation as
                        // raw strings, and PEP data in the joined form.
                        val entity = UserProfileEntity(
                            user.userId,
                            user.name,
                            user.email,
                            entityDateOfBirth,
                            user.countryCode,
                            user.phoneNumber,
                            user.occupation,
                            user.verifiedPhoneNumber,
                            pepEntity
                        )

                        // The value built after the insert carries the domain UserProfile, not the
                        // stored entity.
                        userProfileDao.insert(entity)
                            .m(bk0.a_2.b)
                            .e(dj0.t_2.e(Either.Right(NullableWrapper(userProfile))))
                    }
                }
            }

        return savedResult.k()
    }

    /**
     * Returns local user profile if found.
     */
    fun getLocalUserProfile(): pj0.s_2<NullableWrapper<UserProfile>, Either<ApiError<AccountErrorSource>, NullableWrapper<UserProfile>>> {
        // UserEntityOnSubscribe emits the wrapped user only when localDataSource.getUser returns
        // one, and otherwise calls emitter.a() without emitting a value.
        val localUser = pj0.c_2(UserEntityOnSubscribe(this)).h(bk0.a_2.b)
        val localProfile = pj0.s_2(localUser) { nullableUser ->
            val userProfile = nullableUser.value?.let {
                // This path reads bornDate and country without null checks: a malformed date or an
                // unknown country name throws, and PEP data is always null here.
                UserProfile(
                    it.userId,
                    it.name,
                    it.email,
                    LocalDate.from(dobFormatter.parse(it.bornDate)),
                    Country.valueOf(it.country),
                    it.phoneNumber,
                    UserOccupation(it.userOccupationType),
                    it.isPhoneNumberVerified,
                    null
                )
            }

            NullableWrapper(userProfile)
        }
        // Wrapping in Either.Right gives this stream the same result type as the remote fetch, so
        // the two can be chained in observeUserProfile.
        return pj0.s_2(localProfile) { Either.Right(it) }
    }
}
