package com.galnobex.cards

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import androidx.room.Room
import app.cards.store.PaymentCardRepository
import com.galnobex.app.db.room.PaymentCardsRoomDb
import com.galnobex.domain.payments.cards.model.PaymentCardDataResponse
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** D1: open Cards → the cards with their status, kept in the card cache. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class D1CardsListTest {
    private val standIn = CardsStandIn()

    @After
    fun stop() = standIn.stop()

    @Test
    fun cardListShowsIssuedCardsAndTheCacheKeepsThem() {
        val account = standIn.signUp()
        account.topUp(50)
        val issued = runBlocking { account.cardService.getAllCards().await() }.card

        val cards = runBlocking { account.cardService.getCards().await() }.cards
        assertEquals(listOf(issued.token), cards.map { it.token })
        assertEquals(PaymentCardDataResponse.CardType.VIRTUAL, cards[0].type)
        assertEquals(PaymentCardDataResponse.Status.ACTIVE, cards[0].status)

        val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), PaymentCardsRoomDb::class.java).allowMainThreadQueries().build()
        val cache = PaymentCardRepository(db.paymentCardsDao())
        cache.write(cards).blockingAwait()
        val cached = cache.read().blockingGet()
        assertEquals(cards, cached)
        cache.insert(cards[0].copy(status = PaymentCardDataResponse.Status.BLOCKED)).blockingAwait()
        assertEquals(PaymentCardDataResponse.Status.BLOCKED, cache.read().blockingGet()!![0].status)
        cache.invalidate().blockingAwait()
        assertTrue(cache.read().isEmpty.blockingGet())
    }
}
