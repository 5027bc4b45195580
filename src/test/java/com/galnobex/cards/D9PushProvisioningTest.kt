package com.galnobex.cards

import android.app.Application
import app.either2.Either
import app.gpay.network.QuariVoApi
import com.galnobex.gpay.GetGPayProvisioningPayloadError
import com.galnobex.network.ServerUrls
import gpay.impl.GPayRepositoryImpl
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.Base64

/** D9: "Add to Google Pay" → the push-provisioning payload (OPC) fetched for the card and wallet. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class D9PushProvisioningTest {
    private val standIn = CardsStandIn()

    @After
    fun stop() = standIn.stop()

    private fun repository(account: CardsStandIn.Account) =
        GPayRepositoryImpl(account.retrofit.newBuilder().baseUrl(ServerUrls.pushProvisioning).build().create(QuariVoApi::class.java))

    @Test
    fun payloadCarriesTheCardAndWalletForTapAndPay() {
        val account = standIn.signUp()
        val result = runBlocking { repository(account).provisionPush("client-1", account.token, "card-7", "hardware-1", "wallet-1") }

        val payload = (result as Either.Right).value
        val opc = String(Base64.getDecoder().decode(payload.opc))
        assertTrue(opc, opc.contains("card-7") && opc.contains("hardware-1") && opc.contains("wallet-1"))
        assertEquals("BG", payload.address.countryCode)
    }

    @Test
    fun anUnknownSessionGetsNoPayload() {
        val account = standIn.signUp()
        val result = runBlocking { repository(account).provisionPush("client-1", "no-such-session", "card-7", "hardware-1", "wallet-1") }

        val error = (result as Either.Left).value as GetGPayProvisioningPayloadError
        assertTrue(error.message, error.message.startsWith("Getting push provisioning payload failed"))
    }
}
