package com.galnobex.kyc

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.configuration.ConfigurationService
import app.either2.Either
import app.occupation.mapping.OccupationDependencies
import app.occupation.mapping.OccupationsMapper
import app.reactive2.NullableWrapper
import app.resource.Status2
import appconfiguration2.AppConfigurationRepositoryImpl
import com.galnobex.occupation.domain.UserOccupation
import com.galnobex.ui.settings.profile.data.network.contract.UserProfileRequestBody
import domain.profile.ProfileFlowProvider
import domain.profile.UserProfile
import domain.profile.UserProfileRepository
import domain.profile.UserProfileUpdate
import errors.AccountErrorSource
import errors.ApiError
import io.reactivex.rxjava3.core.Completable
import java.time.LocalDate
import occupation.KYCOccupationViewModel
import occupation.KycOccupationHandler
import occupation.KycOccupationMapper
import occupation.OccupationSaveAction
import occupation.UpdateOccupationViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import profileapi.UserProfileService
import region.Country

/**
 * K7 through the occupation screens' own code: the list the screen offers (OccupationsMapper), the
 * save of the chosen one (UpdateOccupationViewModel with OccupationSaveAction) and the KYC step
 * reading it back as its preselection (KYCOccupationViewModel).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OccupationScreensJobTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    private lateinit var server: KycServer
    private lateinit var profiles: UserProfileService
    private lateinit var provider: ProfileFlowProvider

    /** The profile over the profile API (the repository's Room cache is the database part's). */
    private class ServiceProfiles(private val service: UserProfileService) : UserProfileRepository {
        override val currentUserId = ""
        override fun clear(): Completable = Completable.complete()
        override fun observeUserProfile(fromCache: Boolean, forceRefresh: Boolean) =
            dj0.Interop.flowable(service.getUserProfile().toFlowable().map<Either<ApiError<AccountErrorSource>, NullableWrapper<UserProfile>>> { r ->
                when (r) {
                    is Either.Left -> r
                    is Either.Right -> r.value.let {
                        Either.Right(NullableWrapper(UserProfile(it.userId, it.name, it.email, it.birthday?.let(LocalDate::parse),
                            it.countryCode?.let(Country::valueOf), it.phoneNumber, it.occupation?.let(::UserOccupation), it.verifiedPhoneNumber, null)))
                    }
                }
            })
        override fun updateProfile(update: UserProfileUpdate, refresh: Boolean) = service.updateUserProfile(
            UserProfileRequestBody(update.country.name, update.email, update.name, update.dateOfBirth.toString(), update.occupation?.occupationType))
    }

    @Before
    fun setUp() {
        server = KycServer()
        profiles = server.service(UserProfileService::class.java)
        provider = ProfileFlowProvider(ServiceProfiles(profiles))
    }

    @After
    fun tearDown() { runCatching { server.stop() } }

    private fun fillProfile() =
        profiles.updateUserProfile(UserProfileRequestBody("BG", "ivan@example.com", "Ivan Petrov", "1990-05-17", null)).blockingGet()

    private fun save(occupation: String): UpdateOccupationViewModel {
        val viewModel = UpdateOccupationViewModel(provider)
        OccupationSaveAction(UserOccupation(occupation), viewModel)(provider.observeProfile(false).blockingFirst())
        // The answer is handed to the main thread; run its looper until the save has ended.
        val deadline = System.currentTimeMillis() + 10_000
        do {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        } while (viewModel.state.value == Status2.LOADING && System.currentTimeMillis() < deadline)
        return viewModel
    }

    @Test
    fun chosenOccupationIsSavedAndPreselectsTheKycStep() {
        fillProfile()
        val dependencies = OccupationDependencies(
            AppConfigurationRepositoryImpl(server.service(ConfigurationService::class.java)), resourceManager(app))
        @Suppress("UNCHECKED_CAST")
        val offered = (OccupationsMapper(dependencies)(dependencies.appConfigurationRepository.getAppConfiguration(true).blockingFirst())
            as Either.Right).value as List<UserOccupation>
        assertTrue(UserOccupation("FREELANCER") in offered)

        val update = save("FREELANCER")
        assertEquals(Status2.SUCCESS, update.state.value)
        assertEquals(UserOccupation("FREELANCER"), update.occupationSelected.value)

        val kycStep = KYCOccupationViewModel(provider)
        KycOccupationHandler(kycStep)(KycOccupationMapper()(provider.observeProfile().blockingFirst()))
        assertEquals(UserOccupation("FREELANCER"), kycStep.resultLiveData.value)
    }

    /** An occupation the server refuses leaves the screen in ERROR with nothing selected. */
    @Test
    fun refusedOccupationIsAnError() {
        fillProfile()
        val update = save("ASTRONAUT")
        assertEquals(Status2.ERROR, update.state.value)
        assertNull(update.occupationSelected.value)
    }

    /** A profile still missing its name, e-mail or birth date cannot be written back: ERROR without a call. */
    @Test
    fun incompleteProfileIsAnError() {
        val update = save("FREELANCER")
        assertEquals(Status2.ERROR, update.state.value)
        assertNull(update.occupationSelected.value)
    }
}
