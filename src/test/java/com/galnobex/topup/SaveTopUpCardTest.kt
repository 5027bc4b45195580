/*
 * Types a card into AddCreditCardActivity for a signed-in account and taps Add card. It then polls
 * the server's saved-card list until it is not empty and checks the one stored card's masked
 * number, holder and month.
 */
package com.galnobex.topup

import com.galnobex.start.tapShown
import android.content.Intent
import android.widget.Button
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import com.galnobex.GalnoBex
import com.galnobex.R
import com.galnobex.mpsdk.api.io.CardStatus
import com.galnobex.start.StandInApp
import com.galnobex.start.StartRun
import com.galnobex.transfers.TransfersStandIn
import com.galnobex.ui.payment.add_credit_card.view.AddCreditCardActivity
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import preferences.BasePreferences

/** A bank card typed into the add-card screen is saved (encrypted) as the user's top-up card. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInApp::class)
class SaveTopUpCardTest {
    private val standIn = TransfersStandIn(ApplicationProvider.getApplicationContext<StandInApp>().server)

    @After fun tearDown() = standIn.stop()

    /**
     * Reads the account's saved cards from the server rather than from the app, so the test sees
     * what the server stored.
     */
    private fun savedCards(account: TransfersStandIn.Account) =
        JsonParser.parseString(account.call("GET", "pas/credit-card", null)).asJsonObject.getAsJsonArray("creditCards")

    @Test
    fun typedCardIsSavedForTheUser() {
        val account = standIn.activated()
        // Signed in, with the phone's payments set up (the state the payment module adds cards in).
        BasePreferences(ApplicationProvider.getApplicationContext()).putUserToken(account.token)
        GalnoBex.instance.walletManager.cardModule.setWalletState(CardStatus.ENABLED)

        // As the card top-up page opens it.
        val intent = Intent(ApplicationProvider.getApplicationContext(), AddCreditCardActivity::class.java)
            .putExtra("display_card_logos_extra", true)
        val screen = Robolectric.buildActivity(AddCreditCardActivity::class.java, intent).setup().get()
        // The fields are filled as a user would type them: the number with spaces, and the expiry
        // as month/year in one field.
        screen.findViewById<EditText>(R.id.etCardNumber).setText("4111 1111 1111 1111")
        screen.findViewById<EditText>(R.id.etExpDate).setText("12/35")
        screen.findViewById<EditText>(R.id.etCardHolder).setText("Test User")
        screen.findViewById<EditText>(R.id.etCVV).setText("123")
        StartRun.tapLabel(screen.window.decorView, "Add card")

        val end = System.currentTimeMillis() + 10_000
        // The server list is polled every 200 ms for up to 10 seconds until the card shows up.
        while (savedCards(account).size() == 0 && System.currentTimeMillis() < end) StartRun.idle(200)
        val cards = savedCards(account)
        // Exactly one card means the single tap saved the card once.
        assertEquals(1, cards.size())
        val card = cards[0].asJsonObject
        // The server keeps the number masked to its last four digits: 4111 1111 1111 1111 comes
        // back as **** 1111.
        assertEquals("**** 1111", card["cardNumber"].asString)
        assertEquals("Test User", card["cardholderNames"].asString)
        // The month comes from the 12/35 typed into the expiry field and is stored as the number
        // 12.
        assertEquals(12, card["expirationMonth"].asInt)
    }
}
