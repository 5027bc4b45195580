package com.galnobex.kyc

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.configuration.ConfigurationService
import app.either2.Either
import app.industry.IndustryLabelProvider
import appconfiguration2.AppConfigurationRepositoryImpl
import com.galnobex.ui.settings.profile.data.network.contract.UserProfileRequestBody
import com.galnobex.ui.settings.profile.data.network.contract.UserProfileResponse
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import profileapi.UserProfileService

/** K7: the occupations offered by the configuration, each with the label the screens show, and the chosen one saved in the profile. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OccupationJobTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    private lateinit var server: KycServer

    @Before
    fun setUp() { server = KycServer() }

    @After
    fun tearDown() { runCatching { server.stop() } }

    private fun occupations(): List<String> {
        val configuration = AppConfigurationRepositoryImpl(server.service(ConfigurationService::class.java))
        return (configuration.getAppConfiguration(true).blockingFirst() as Either.Right).value.occupations!!
    }

    private fun body(occupation: String?) = UserProfileRequestBody("BG", "ivan@example.com", "Ivan Petrov", "1990-05-17", occupation)

    @Test
    fun chosenOccupationIsSavedInTheProfile() {
        val offered = occupations()
        // Every offered key has a label, so the list drops none of them.
        val labels = IndustryLabelProvider(app)
        assertTrue(offered.all { labels.getString(it) != null })
        assertTrue(offered.contains("FREELANCER"))

        val profiles = server.service(UserProfileService::class.java)
        assertTrue(profiles.updateUserProfile(body("FREELANCER")).blockingGet() is Either.Right)
        val profile = profiles.getUserProfile().blockingGet() as Either.Right<UserProfileResponse>
        assertEquals("FREELANCER", profile.value.occupation)
    }
}
