package com.galnobex.cards

import android.app.Application
import com.galnobex.domain.payments.cards.model.PaymentCardDataResponse.Status
import com.galnobex.payment_cards.data.network.contract.OrderPhysicalCardBody
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** D7: report the physical card lost or stolen → blocked; unblock → active again. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class D7LostOrStolenTest {
    private val standIn = CardsStandIn()

    @After
    fun stop() = standIn.stop()

    @Test
    fun reportBlocksTheCardUntilItIsUnblocked() {
        val account = standIn.signUp()
        account.topUp(50)
        val card = account.cardsApi.orderCard(OrderPhysicalCardBody("Sofia", "BG", "1000", "1 Vitosha Blvd", null, "4321"))
            .blockingGet().right().card
        runBlocking { account.cardService.activateCard(card.token).await() }

        assertEquals(Status.BLOCKED, account.cardsApi.reportLostOrStolen(card.token).blockingGet().right().card.status)
        // A lost card is not unfrozen like a frozen one; it is unblocked.
        assertEquals("INVALID_FIELD", account.cardsApi.unfreezeCard(card.token).blockingGet().leftCode())
        assertEquals(Status.ACTIVE, account.cardsApi.unblockCard(card.token).blockingGet().right().card.status)
    }
}
