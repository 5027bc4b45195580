package com.galnobex.cards

import android.app.Application
import com.galnobex.domain.payments.cards.model.PaymentCardDataResponse.Status
import com.galnobex.domain.payments.cards.model.VerificationType
import com.galnobex.wuki.data.network.contract.WukiCardRequestBody
import app.zaldevio.WukiCardApi
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** D4: freeze, unfreeze or delete a card. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class D4FreezeDeleteTest {
    private val standIn = CardsStandIn()

    @After
    fun stop() = standIn.stop()

    @Test
    fun freezeBlocksTheCardAndUnfreezeMakesItActiveAgain() {
        val account = standIn.signUp()
        account.topUp(50)
        val card = runBlocking { account.cardService.getAllCards().await() }.card

        assertEquals(Status.BLOCKED, account.cardsApi.granularFreezeCard(card.token).blockingGet().right().card.status)
        account.cardsApi.unfreezeCard(card.token).blockingGet().right()
        assertEquals(Status.ACTIVE, runBlocking { account.cardService.getCards().await() }.cards.single().status)
    }

    @Test
    fun freezeStateTransitions() {
        val account = standIn.signUp()
        account.topUp(50)
        val card = runBlocking { account.cardService.getAllCards().await() }.card

        // An active card cannot be unfrozen; a frozen one stays frozen when frozen again.
        assertEquals("INVALID_FIELD", account.cardsApi.unfreezeCard(card.token).blockingGet().leftCode())
        account.cardsApi.granularFreezeCard(card.token).blockingGet().right()
        assertEquals(Status.BLOCKED, account.cardsApi.granularFreezeCard(card.token).blockingGet().right().card.status)
    }

    @Test
    fun aCardIsDeletedOnlyWhileNoFundsAreAvailable() {
        val account = standIn.signUp()
        val card = account.create(WukiCardApi::class.java)
            .addWukiCard(WukiCardRequestBody(VerificationType.BOSCH_CODES, "1234567897", "7897")).blockingGet().right().card
        account.topUp(10)
        assertEquals("DESTROY_FAILED_AS_FUNDS_ARE_AVAILABLE", account.cardsApi.destroyCard(card.token).blockingGet().leftCode())

        val empty = standIn.signUp()
        val other = empty.create(WukiCardApi::class.java)
            .addWukiCard(WukiCardRequestBody(VerificationType.BOSCH_CODES, "9876543217", "3217")).blockingGet().right().card
        empty.cardsApi.destroyCard(other.token).blockingGet().right()
        assertEquals(emptyList<Any>(), runBlocking { empty.cardService.getCards().await() }.cards)
    }
}
