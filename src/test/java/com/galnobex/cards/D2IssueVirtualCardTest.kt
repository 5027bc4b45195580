package com.galnobex.cards

import android.app.Application
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.HttpException
import java.math.BigDecimal

/** D2: confirm the fee → a new virtual card, paid from the balance. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class D2IssueVirtualCardTest {
    private val standIn = CardsStandIn()

    @After
    fun stop() = standIn.stop()

    @Test
    fun issuingChargesTheFeeShownBeforehand() {
        val account = standIn.signUp()
        account.topUp(50)
        val before = account.balance()
        val fee = account.cardsApi.calculateVirtualCardIssuingFee().blockingGet().right().fee

        val card = runBlocking { account.cardService.getAllCards().await() }.card

        assertNotNull(card.maskedNumber)
        assertEquals(0, before.subtract(fee.value).compareTo(account.balance()))
    }

    @Test
    fun insufficientFundsForTheIssuingFeeIssuesNoCard() {
        val account = standIn.signUp()
        val error = runCatching { runBlocking { account.cardService.getAllCards().await() } }.exceptionOrNull()

        assertEquals("NOT_ENOUGH_FUNDS", (error as HttpException).errorCode())
        assertEquals(0, BigDecimal.ZERO.compareTo(account.balance()))
        assertEquals(emptyList<Any>(), runBlocking { account.cardService.getCards().await() }.cards)
    }

    @Test
    fun aSecondVirtualCardIsRefused() {
        val account = standIn.signUp()
        account.topUp(50)
        runBlocking { account.cardService.getAllCards().await() }

        val error = runCatching { runBlocking { account.cardService.getAllCards().await() } }.exceptionOrNull()
        assertEquals("CARD_ALREADY_EXISTS", (error as HttpException).errorCode())
    }
}
