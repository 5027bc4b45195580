package com.galnobex.account

import android.app.Application
import com.galnobex.mpsdk.pasapi.legacy.ActivateUserAccountBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import pas.api.AuthApi as AccountAuthApi

/**
 * A2: three wrong SMS codes spend the code and a new one is needed, through the app's auth services
 * (the right code activates the wallet in SignUpTest).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SignInOutTest {
    private val stand = AccountServer()

    @After
    fun stop() = stand.stop()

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
}
