package com.galnobex.loyalty

import android.app.Application
import app.either2.Either
import app.loyalty.api.PrideRelApi
import com.galnobex.loyalty_cards.data.network.contract.IssuingStatus
import com.galnobex.loyalty_cards.data.network.contract.LoyaltyCardFieldType
import com.galnobex.loyalty_cards.data.network.contract.LoyaltyCardFilledInputField
import com.galnobex.loyalty_cards.data.network.contract.LoyaltyCardSelectedConsentField
import com.galnobex.loyalty_cards.data.network.contract.PrideRelIssuingFieldsBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** L2: fill the retailer's form → a newly issued card, or the field at fault. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class L2IssueLoyaltyCardTest {
    private val standIn = LoyaltyStandIn()

    @After
    fun stop() = standIn.stop()

    private fun filled(email: String?, terms: Boolean) = PrideRelIssuingFieldsBody(
        "corner-market",
        listOfNotNull(LoyaltyCardFilledInputField("name", LoyaltyCardFieldType.PLAIN, "Ana Petrova"),
            email?.let { LoyaltyCardFilledInputField("email", LoyaltyCardFieldType.EMAIL, it) }),
        listOf(LoyaltyCardSelectedConsentField("terms", LoyaltyCardFieldType.BOOLEAN, terms)))

    @Test
    fun theFilledFormIssuesACardOnce() {
        val api = standIn.create(PrideRelApi::class.java)
        val form = api.getIssuingFields("corner-market").blockingGet().right()
        assertEquals(IssuingStatus.NOT_ISSUED, form.status)
        assertTrue(form.fields!!.first { it.id == "email" }.required)
        assertEquals(LoyaltyCardFieldType.BOOLEAN, form.consents!!.single().type)

        val card = api.issueLoyaltyCard(filled("ana@example.com", true)).blockingGet().right()
        assertTrue(card.issued)
        assertEquals(13, card.code!!.length)
        assertEquals(listOf(card), api.getPrideRel().blockingGet().right().cards)

        val again = api.getIssuingFields("corner-market").blockingGet().right()
        assertEquals(IssuingStatus.ALREADY_ISSUED, again.status)
        assertNull(again.fields)
    }

    @Test
    fun missingFieldsConsentsOrRetailerAreRefused() {
        val api = standIn.create(PrideRelApi::class.java)
        assertTrue(api.issueLoyaltyCard(filled(null, true)).blockingGet() is Either.Left)
        assertTrue(api.issueLoyaltyCard(filled("ana@example.com", false)).blockingGet() is Either.Left)
        assertTrue(api.issueLoyaltyCard(filled("ana@example.com", true).copy(templateId = "book-nook")).blockingGet() is Either.Left)
        assertTrue(api.getPrideRel().blockingGet().right().cards.isEmpty())
    }
}
