package com.galnobex.account

import android.app.Application
import app.either2.Either
import com.galnobex.mpsdk.pasapi.legacy.ActivateUserAccountBody
import app.status.CompletionStatus
import com.galnobex.mpsdk.pasapi.rest_2.request.SignInRequest
import com.galnobex.network.ServerUrls
import com.google.gson.JsonParser
import device.DeviceInfo2
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import app.api.service.AuthApi as SignInApi
import pas.api.AuthApi as AccountAuthApi

/**
 * A2, A3, A12: activating a signed-up wallet with the SMS code, signing in on this phone with the
 * phone number and PIN, and signing out, through the app's auth services.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SignInOutTest {
    private val stand = AccountServer()

    @After
    fun stop() = stand.stop()

    private val signIn: SignInApi = Retrofit.Builder().baseUrl(ServerUrls.walletApi)
        .addConverterFactory(GsonConverterFactory.create(network.networkGson())).build().create(SignInApi::class.java)

    private fun signIn(phone: String, pin: String): Response<com.galnobex.mpsdk.pasapi.legacy.SignInUpResponse> =
        signIn.signIn(SignInRequest(phone, pin, null, null, DeviceInfo2(), "ANDROID", null, emptyList())).execute()

    private fun code(response: Response<*>): String =
        JsonParser.parseString(response.errorBody()!!.string()).asJsonObject["code"].asString

    @Test
    fun theSmsCodeActivatesTheWallet() {
        val account = stand.signUp()
        val auth = account.create(AccountAuthApi::class.java)
        auth.requestActivationCode().blockingGet().right()
        val sent = stand.server.smsCode(account.phone)!!
        val wrong = if (sent == "000000") "000001" else "000000"
        assertEquals("INCORRECT_CODE", auth.activate(ActivateUserAccountBody(wrong)).blockingGet().leftCode())
        auth.activate(ActivateUserAccountBody(sent)).blockingGet().right()
    }

    @Test
    fun threeWrongCodesSpendTheCodeAndANewOneIsNeeded() {
        val account = stand.signUp()
        val auth = account.create(AccountAuthApi::class.java)
        auth.requestActivationCode().blockingGet().right()
        val sent = stand.server.smsCode(account.phone)!!
        val wrong = if (sent == "000000") "000001" else "000000"
        val answers = (1..3).map { auth.activate(ActivateUserAccountBody(wrong)).blockingGet().leftCode() }
        assertEquals(listOf("INCORRECT_CODE", "INCORRECT_CODE", "INCORRECT_CODE_RETRIES_EXCEEDED"), answers)
        assertEquals("EXPIRED_CODE", auth.activate(ActivateUserAccountBody(sent)).blockingGet().leftCode())

        auth.requestActivationCode().blockingGet().right()
        auth.activate(ActivateUserAccountBody(stand.server.smsCode(account.phone)!!)).blockingGet().right()
    }

    @Test
    fun theRightPinSignsInAndStartsASession() {
        val account = stand.signUp("1593")
        val answer = signIn(account.phone, "1593")
        assertTrue(answer.isSuccessful)
        assertNotNull(answer.headers()["X-AUTH-TOKEN"])
        assertEquals(CompletionStatus.UNCOMPLETED, answer.body()!!.signUpState)

        assertEquals("AUTH_FAILED", code(signIn(account.phone, "1594")))
        assertEquals("PHONE_NOT_REGISTERED", code(signIn("+359800000001", "1593")))
    }

    @Test
    fun signingOutEndsTheSession() {
        val account = stand.signUp()
        val auth = account.create(AccountAuthApi::class.java)
        auth.signOut().blockingGet().right()
        assertTrue(auth.requestActivationCode().blockingGet() is Either.Left)
    }
}
