package com.galnobex.loyalty

import android.app.Application
import app.loyalty.api.PrideRelApi
import com.galnobex.loyalty_cards.data.network.contract.EditedLoyaltyCardField
import com.galnobex.loyalty_cards.data.network.contract.LoyaltyCardRequestBody
import com.galnobex.loyalty_cards.domain.model.BarcodeType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** L4: edit or delete a card → the updated card list. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class L4OrganiseCardsTest {
    private val standIn = LoyaltyStandIn()

    @After
    fun stop() = standIn.stop()

    @Test
    fun editedFieldsAndDeletionsShowInTheList() {
        val api = standIn.create(PrideRelApi::class.java)
        val gym = api.addLoyaltyCard(LoyaltyCardRequestBody(null, "Gym", "111", BarcodeType.CODE_128, null, null, null)).blockingGet().right()
        val pool = api.addLoyaltyCard(LoyaltyCardRequestBody(null, "Pool", "222", BarcodeType.QR_CODE, null, null, null)).blockingGet().right()

        val edited = api.updateLoyaltyCard(gym.id, mapOf(EditedLoyaltyCardField.CARD_NAME to "City Gym", EditedLoyaltyCardField.NOTES to "locker 7"))
            .blockingGet().right()
        assertEquals(gym.copy(cardName = "City Gym", notes = "locker 7"), edited)

        api.deleteLoyaltyCard(pool.id).blockingGet().right()
        assertEquals(listOf(edited), api.getPrideRel().blockingGet().right().cards)
    }

    @Test
    fun unknownCardsAndFieldsAreRefused() {
        val api = standIn.create(PrideRelApi::class.java)
        assertEquals("CARD_DOESNT_EXIST", api.deleteLoyaltyCard("no-such-card").blockingGet().leftCode())
        val card = api.addLoyaltyCard(LoyaltyCardRequestBody(null, "Gym", "111", BarcodeType.CODE_128, null, null, null)).blockingGet().right()
        assertEquals("INVALID_FIELD", api.updateLoyaltyCard(card.id, mapOf("issued" to "true")).blockingGet().leftCode())
        assertEquals(listOf(card), api.getPrideRel().blockingGet().right().cards)
    }
}
