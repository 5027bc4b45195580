package com.galnobex.account

import android.app.Application
import app.api.service.AuthApi
import app.either2.Either
import com.galnobex.domain.data_types.union.Union
import com.galnobex.mpsdk.pasapi.rest_2.request.ResetPhoneRequest
import com.galnobex.mpsdk.pasapi.rest_2.request.ResetPinRequest
import com.galnobex.mpsdk.pasapi.rest_2.request.SignInRequest
import com.galnobex.network.ServerUrls
import com.galnobex.security.pin.data.network.contract.CheckPINBody
import com.google.gson.JsonParser
import device.DeviceInfo2
import errors.AccountErrorSource
import errors.DomainApiError
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import pin.data.PinService
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * A5, A6, A7, A8: a sensitive operation confirmed with the PIN, the lock after too many wrong PINs,
 * a forgotten PIN reset and a phone number change (each decided by the back office), through the
 * app's auth and PIN services.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PinRecoveryTest {
    private val stand = AccountServer()

    @After
    fun stop() = stand.stop()

    /** The sessionless auth service, as before sign-in. */
    private val auth: AuthApi = Retrofit.Builder().baseUrl(ServerUrls.walletApi)
        .addConverterFactory(GsonConverterFactory.create(network.networkGson())).build().create(AuthApi::class.java)

    private fun device() = DeviceInfo2().apply { setDeviceName("Robolectric"); setOSVersion("35") }

    private fun signIn(phone: String, pin: String): Response<*> =
        auth.signIn(SignInRequest(phone, pin, null, null, device(), "ANDROID", null, emptyList())).execute()

    private fun code(response: Response<*>): String =
        JsonParser.parseString(response.errorBody()!!.string()).asJsonObject["code"].asString

    @Test
    fun aSensitiveOperationIsConfirmedWithTheRightPinOnly() = runBlocking {
        val pins = stand.signUp("2468").create(PinService::class.java)
        pins.checkPIN(CheckPINBody("2468")).right()
        assertEquals("INCORRECT_PIN", pins.checkPIN(CheckPINBody("1111")).leftCode())
        pins.checkPIN(CheckPINBody("2468")).right()
    }

    @Test
    fun fiveWrongPinsLockTheAccountUntilAPinResetIsApproved() {
        val account = stand.signUp("2468")
        val pins = account.create(PinService::class.java)
        val fifth = runBlocking {
            repeat(4) { pins.checkPIN(CheckPINBody("0000")) }
            pins.checkPIN(CheckPINBody("0000"))
        }
        assertEquals(Union.U2.A(AccountErrorSource.AccountLockedError), ((fifth as Either.Left).value as DomainApiError<*>).error)
        assertEquals("ACCOUNT_LOCKED", code(signIn(account.phone, "2468")))

        val reset = auth.resetPin(ResetPinRequest(account.phone, "3579", device(), null, null)).execute().body()!!
        assertFalse(reset.isAuthenticated)
        assertNotNull(reset.requestCode)
        assertTrue(stand.server.reviewVerification(account.phone, true))

        assertTrue(signIn(account.phone, "3579").isSuccessful)
        assertEquals("AUTH_FAILED", code(signIn(account.phone, "2468")))
    }

    @Test
    fun aDeclinedPinResetKeepsTheOldPin() {
        val account = stand.signUp("2468")
        assertEquals("PHONE_NOT_REGISTERED", code(auth.resetPin(ResetPinRequest("+359800000000", "3579", device(), null, null)).execute()))
        auth.resetPin(ResetPinRequest(account.phone, "3579", device(), null, null)).execute().body()!!
        assertTrue(stand.server.reviewVerification(account.phone, false))
        assertFalse(stand.server.reviewVerification(account.phone, true))
        assertTrue(signIn(account.phone, "2468").isSuccessful)
    }

    @Test
    fun anApprovedPhoneChangeMovesTheAccountToTheNewNumber() {
        val account = stand.signUp("2468")
        val other = stand.signUp()
        val service = account.create(AuthApi::class.java)
        assertEquals("PHONE_MATCHES_VERIFIED_PHONE", code(service.resetPhone(ResetPhoneRequest(account.phone)).execute()))
        assertEquals("PHONE_INELIGIBLE", code(service.resetPhone(ResetPhoneRequest(other.phone)).execute()))

        val newPhone = "+359881234567"
        assertTrue(service.resetPhone(ResetPhoneRequest(newPhone)).execute().isSuccessful)
        assertTrue(signIn(account.phone, "2468").isSuccessful)
        assertTrue(stand.server.reviewVerification(account.phone, true))

        assertTrue(signIn(newPhone, "2468").isSuccessful)
        assertEquals("PHONE_NOT_REGISTERED", code(signIn(account.phone, "2468")))
    }
}
