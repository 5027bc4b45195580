package com.galnobex.account

import android.app.Application
import app.profile.api.ProfileApi
import app.subscription2.PlanKind
import com.galnobex.network_2.response.PromoCodeState
import com.galnobex.ui.settings.profile.data.network.contract.UserContactInfoRequestBody
import com.galnobex.ui.settings.profile.data.network.contract.UserProfileRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import profileapi.UserProfileService
import java.time.LocalDate

/** A10: viewing and editing my profile through the app's profile service. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProfileTest {
    private val server = AccountServer()

    @After
    fun stop() = server.stop()

    private fun body(email: String, birthday: String = "1990-04-12", country: String = "BG") =
        UserProfileRequestBody(country, email, "Maria Petrova", birthday, null)

    @Test
    fun editedDetailsAreSavedAndReadBack() {
        val service = server.signUp().create(UserProfileService::class.java)
        service.updateUserProfile(body("maria@example.org")).blockingGet().right()
        service.updateContactInfo(UserContactInfoRequestBody("BG", "maria.p@example.org", "Maria P. Petrova", "1990-04-12", null))
            .blockingGet().right()

        val profile = service.getUserProfile().blockingGet().right()
        assertEquals("Maria P. Petrova", profile.name)
        assertEquals("maria.p@example.org", profile.email)
        assertEquals("1990-04-12", profile.birthday)
        assertEquals("BG", profile.countryCode)
    }

    @Test
    fun theProfileHubShowsPlanReferralBonusAndPromoCode() {
        val info = server.signUp().create(ProfileApi::class.java).fetchProfileInfo().blockingGet().right()
        assertEquals(PlanKind.FREE, info.plan!!.type)
        assertEquals(true, info.plan!!.canUpgrade)
        assertEquals(PromoCodeState.AVAILABLE, info.promoCode!!.state)
        assertEquals("EUR", info.earn!!.referralBonusAmount.currency.toString())
    }

    @Test
    fun anUnderageBirthDateIsRefusedAsAnInvalidField() {
        val service = server.signUp().create(UserProfileService::class.java)
        val tooYoung = LocalDate.now().minusYears(17).toString()
        assertEquals("INVALID_FIELD", service.updateUserProfile(body("teen@example.org", tooYoung)).blockingGet().leftCode())
        assertEquals(null, service.getUserProfile().blockingGet().right().email)
    }

    @Test
    fun anEmailOfAnotherAccountIsRefused() {
        server.signUp().create(UserProfileService::class.java).updateUserProfile(body("taken@example.org")).blockingGet().right()
        val second = server.signUp().create(UserProfileService::class.java)
        assertEquals("EMAIL_ALREADY_IN_USE", second.updateUserProfile(body("taken@example.org")).blockingGet().leftCode())
    }
}
