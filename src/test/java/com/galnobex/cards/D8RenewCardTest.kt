package com.galnobex.cards

import android.app.Application
import com.galnobex.domain.payments.cards.model.PaymentCardDataResponse
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import payments.cards.digital.ExpiringCardFilter
import payments.cards.digital.ExpiryFlagMapper
import retrofit2.HttpException
import java.time.YearMonth

/** D8: a card near its expiry is renewed; the new card replaces it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class D8RenewCardTest {
    private val standIn = CardsStandIn()

    @After
    fun stop() = standIn.stop()

    @Test
    fun anExpiringCardIsDetectedAndRenewed() {
        val account = standIn.signUp()
        account.topUp(50)
        val card = runBlocking { account.cardService.getAllCards().await() }.card
        standIn.server.setCardExpiry(account.phone, card.token, YearMonth.now().plusMonths(1))

        val listed = runBlocking { account.cardService.getCards().await() }.cards
        assertEquals(listOf(card.token), ExpiringCardFilter(listed).map { it.token })
        assertTrue(ExpiryFlagMapper(listed.single()).second)

        val renewed = runBlocking { account.cardService.renewCard(card.token).await() }.card
        assertNotEquals(card.token, renewed.token)
        assertEquals(listOf(renewed.token), runBlocking { account.cardService.getCards().await() }.cards.map { it.token })
        assertFalse(renewed.nearExpirationDate)
    }

    @Test
    fun expiryDetectionAndEarlyRenewal() {
        val account = standIn.signUp()
        account.topUp(50)
        val card = runBlocking { account.cardService.getAllCards().await() }.card
        assertEquals(emptyList<PaymentCardDataResponse>(), ExpiringCardFilter(listOf(card)))

        val error = runCatching { runBlocking { account.cardService.renewCard(card.token).await() } }.exceptionOrNull()
        assertEquals("RENEW_NOT_ALLOWED_YET", (error as HttpException).errorCode())

        standIn.server.setCardExpiry(account.phone, card.token, YearMonth.now().minusMonths(1))
        val expired = runBlocking { account.cardService.getCards().await() }.cards.single()
        assertEquals(PaymentCardDataResponse.Status.EXPIRED, expired.status)
        assertTrue(ExpiryFlagMapper(expired).second)
    }
}
