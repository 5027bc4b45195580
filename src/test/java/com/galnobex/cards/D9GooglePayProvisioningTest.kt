package com.galnobex.cards

import android.app.Application
import app.gpay.network.QuariVoApi
import com.galnobex.gpay.internal.data.network.contract.GetQuariVoPayloadBody
import com.galnobex.payment_cards.data.network.contract.OrderPhysicalCardBody
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** D9: "Add to Google Pay" → the encrypted push-provisioning payload for the card. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class D9GooglePayProvisioningTest {
    private val standIn = CardsStandIn()

    @After
    fun stop() = standIn.stop()

    private fun body(cardToken: String) = GetQuariVoPayloadBody("client-auth", cardToken, "hardware-id", "wallet-id")

    @Test
    fun anActiveCardGetsItsProvisioningPayload() {
        val account = standIn.signUp()
        account.topUp(50)
        val card = runBlocking { account.cardService.getAllCards().await() }.card
        val api = account.create(QuariVoApi::class.java)

        val payload = runBlocking { api.requestQuariVoPayload("galnobex-wallet", body(card.token)) }.right()
        assertTrue(payload.opc.isNotBlank())
        assertEquals(card.cardholderNames, payload.address.realName)
    }

    @Test
    fun onlyActiveCardsAreProvisioned() {
        val account = standIn.signUp()
        account.topUp(50)
        val ordered = account.cardsApi.orderCard(OrderPhysicalCardBody("Sofia", "BG", "1000", "1 Vitosha Blvd", null, "4321"))
            .blockingGet().right().card
        val api = account.create(QuariVoApi::class.java)

        assertEquals("INACTIVE_CARD", runBlocking { api.requestQuariVoPayload("galnobex-wallet", body(ordered.token)) }.leftCode())
        assertEquals("INVALID_CLIENT_ID", runBlocking { api.requestQuariVoPayload(" ", body(ordered.token)) }.leftCode())
    }
}
