package com.galnobex.cards

import android.app.Application
import com.galnobex.domain.payments.cards.model.PaymentCardDataResponse
import com.galnobex.payment_cards.data.network.contract.OrderPhysicalCardBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.math.BigDecimal

/** D5: a delivery address and the fee → a physical card ordered. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class D5OrderPhysicalCardTest {
    private val standIn = CardsStandIn()

    @After
    fun stop() = standIn.stop()

    private fun address(country: String) = OrderPhysicalCardBody("Sofia", country, "1000", "1 Vitosha Blvd", null, "4321")

    @Test
    fun orderingToADeliveryCountryChargesItsFee() {
        val account = standIn.signUp()
        account.topUp(50)
        val countries = account.cardsApi.getConfiguration().blockingGet().right().physicalCardDeliveryCountryCodes
        assertTrue(countries.map { it.name }.contains("BG"))
        val fee = account.cardsApi.getOrderPhysicalCardFee("BG").blockingGet().right().fee.value
        val before = account.balance()

        val card = account.cardsApi.orderCard(address("BG")).blockingGet().right().card

        assertEquals(PaymentCardDataResponse.CardType.PHYSICAL, card.type)
        assertEquals(PaymentCardDataResponse.Status.INACTIVE, card.status)
        assertEquals(0, before.subtract(fee).compareTo(account.balance()))
    }

    @Test
    fun orderRules() {
        val account = standIn.signUp()
        // Abroad costs more than at home.
        assertTrue(account.cardsApi.getOrderPhysicalCardFee("DE").blockingGet().right().fee.value >
                account.cardsApi.getOrderPhysicalCardFee("BG").blockingGet().right().fee.value)
        assertEquals("NOT_ENOUGH_FUNDS", account.cardsApi.orderCard(address("BG")).blockingGet().leftCode())
        account.topUp(50)
        assertEquals("BLACKLISTED_COUNTRY", account.cardsApi.orderCard(address("RU")).blockingGet().leftCode())
        account.cardsApi.orderCard(address("BG")).blockingGet().right()
        assertEquals("CARD_ALREADY_ORDERED", account.cardsApi.orderCard(address("RO")).blockingGet().leftCode())
        assertEquals(0, BigDecimal("44.50").compareTo(account.balance()))
    }
}
