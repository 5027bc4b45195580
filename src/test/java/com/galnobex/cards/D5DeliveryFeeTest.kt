package com.galnobex.cards

import android.app.Application
import app.either2.Either
import com.galnobex.payment_cards.data.network.contract.OrderPhysicalCardFeeResponse
import country.Country
import deliveryaddress.ui.FeeResultMapper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** D5: the delivery address screen pairs the fee the server quotes with the country it was asked for. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class D5DeliveryFeeTest {
    private val standIn = CardsStandIn()

    @After
    fun stop() = standIn.stop()

    @Test
    fun theQuotedFeeIsKeptWithItsCountry() {
        val account = standIn.signUp()
        val quoted = account.cardsApi.getOrderPhysicalCardFee("DE").blockingGet()

        val mapped = FeeResultMapper(Country.DE).invoke(quoted) as Either.Right<*>

        val (country, fee) = mapped.value as Pair<*, *>
        assertEquals(Country.DE, country)
        assertEquals(quoted.right().fee, (fee as OrderPhysicalCardFeeResponse).fee)
    }

    @Test
    fun aFailedQuoteIsPassedOnUnchanged() {
        val failure = Either.Left(IllegalStateException("no fee"))
        assertSame(failure, FeeResultMapper(Country.BG).invoke(failure))
    }
}
