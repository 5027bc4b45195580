package com.galnobex.cards

import android.app.Application
import app.zaldevio.WukiCardApi
import com.galnobex.domain.payments.cards.model.VerificationType
import com.galnobex.wuki.data.network.contract.WukiCardRequestBody
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** D11: partner card codes → the partner card among my payment cards. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class D11PartnerCardTest {
    private val standIn = CardsStandIn()

    @After
    fun stop() = standIn.stop()

    private fun codes(card: String, check: String) = WukiCardRequestBody(VerificationType.BOSCH_CODES, card, check)

    @Test
    fun validCodesAddThePartnerCard() {
        val account = standIn.signUp()
        val card = account.create(WukiCardApi::class.java).addWukiCard(codes("1234567897", "7897")).blockingGet().right().card

        assertEquals(listOf(card.token), runBlocking { account.cardService.getCards().await() }.cards.map { it.token })
        assertEquals("**** 7897", card.maskedNumber)
    }

    @Test
    fun wrongOrUsedCodesAreRefused() {
        val account = standIn.signUp()
        val api = account.create(WukiCardApi::class.java)
        assertEquals("ADD_WUKI_CARD_NOT_ALLOWED", api.addWukiCard(codes("1234567897", "0000")).blockingGet().leftCode())
        api.addWukiCard(codes("1234567897", "7897")).blockingGet().right()

        val other = standIn.signUp().create(WukiCardApi::class.java)
        assertEquals("WUKI_CARD_ALREADY_EXISTS", other.addWukiCard(codes("1234567897", "7897")).blockingGet().leftCode())
    }
}
