package com.galnobex.loyalty

import android.app.Application
import app.loyalty.api.PrideRelApi
import com.galnobex.loyalty_cards.data.network.contract.LoyaltyCardRequestBody
import com.galnobex.loyalty_cards.domain.model.BarcodeType
import country.Country
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** L1: pick a retailer template, scan or type its barcode → a saved loyalty card. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class L1AddLoyaltyCardTest {
    private val standIn = LoyaltyStandIn()

    @After
    fun stop() = standIn.stop()

    @Test
    fun scannedBarcodeOnATemplateBecomesASavedCard() {
        val api = standIn.create(PrideRelApi::class.java)
        val template = api.getTemplates().blockingGet().right().loyaltyTemplates.first { it.title == "Book Nook" }
        assertEquals(listOf(Country.BG), api.getConfiguration().blockingGet().right().issuingCountryCodes)

        val added = api.addLoyaltyCard(LoyaltyCardRequestBody(template.id, null, "5901234123457", BarcodeType.EAN_13, "AAEC", null, "front desk"))
            .blockingGet().right()
        assertEquals("Book Nook", added.cardName)
        assertFalse(added.custom)
        assertEquals("data:image/jpeg;base64,AAEC", added.frontImageUrl)

        val cards = api.getPrideRel().blockingGet().right().cards
        assertEquals(listOf(added), cards)
        assertEquals(BarcodeType.EAN_13, cards[0].codeType)
    }

    @Test
    fun aCustomCardNeedsANameAndACode() {
        val api = standIn.create(PrideRelApi::class.java)
        assertEquals("INVALID_FIELD", api.addLoyaltyCard(LoyaltyCardRequestBody(null, null, "123", BarcodeType.CODE_128, null, null, null)).blockingGet().leftCode())
        assertEquals("INVALID_FIELD", api.addLoyaltyCard(LoyaltyCardRequestBody(null, "Gym", null, null, null, null, null)).blockingGet().leftCode())
        val custom = api.addLoyaltyCard(LoyaltyCardRequestBody(null, "Gym", "123", BarcodeType.CODE_128, null, null, null)).blockingGet().right()
        assertEquals(true, custom.custom)
    }
}
