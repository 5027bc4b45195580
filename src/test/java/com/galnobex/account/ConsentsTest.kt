package com.galnobex.account

import android.app.Application
import app.consents.ConsentsPresenceMapper
import app.consents.PreAuthInfoMapper
import app.either2.Either
import com.galnobex.marketing_consents.data.network.contract.AccountState
import com.galnobex.marketing_consents.data.network.contract.MarketingConsentsResponse
import com.galnobex.marketing_consents.data.network.contract.PreAuthInfoResponse
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A11 (and A2's pre-auth consents): ticked consents are stored and read back as the app works them out. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ConsentsTest {
    private val server = AccountServer()
    private val gson = network.networkGson()

    @After
    fun stop() = server.stop()

    private fun preAuth(phone: String) = PreAuthInfoMapper()(
        Either.Right(gson.fromJson(server.call("pre-auth-info?phoneNumber=" + phone.replace("+", "%2B")), PreAuthInfoResponse::class.java)),
    ).right()

    @Test
    fun anUnknownPhoneHasOnlyTheOptionalConsentUnticked() {
        val info = preAuth("+359880000001")
        assertEquals(AccountState.UNUSED, info.accountState)
        assertEquals(true, info.hasOptionalConsents)
        assertEquals(false, info.hasAcceptedAnyOptionalConsents)
        assertEquals(emptyList<String>(), info.selectedConsentIds)
    }

    @Test
    fun tickedMarketingConsentIsStoredAndShownBeforeSignIn() {
        val account = server.signUp()
        val consents = gson.fromJson(account.call("GET", "marketing-consents"), MarketingConsentsResponse::class.java)
        assertEquals(Either.Right(true), ConsentsPresenceMapper()(Either.Right(consents)))
        val marketing = consents.consents.single { !it.isRequired }.id

        account.call("POST", "marketing-consents", """{"consentIds":["$marketing"]}""")

        val info = preAuth(account.phone)
        assertEquals(AccountState.USED, info.accountState)
        assertEquals(true, info.hasAcceptedAnyOptionalConsents)
        assertEquals(listOf(marketing), info.selectedConsentIds)
    }
}
