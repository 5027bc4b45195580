package com.galnobex.plans

import com.galnobex.start.tapShown
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.galnobex.R
import com.galnobex.cards.CardsStandIn
import com.galnobex.start.StandInApp
import com.galnobex.start.StartRun
import com.galnobex.ui.navigation.view.NavigationActivity
import com.galnobex.ui.promocode.ui.PromoCodeRequirementsActivity
import com.galnobex.ui.promocode.view.PromoCodeActivity
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import preferences.BasePreferences
import java.math.BigDecimal

/**
 * From the profile: a friend's code typed on the promo code screen is applied and its requirements
 * (a top-up and a payment) are shown; once both are made, the profile's row shows the reward redeemed.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInApp::class)
class PromoCodeScreenTest {
    private val app = ApplicationProvider.getApplicationContext<StandInApp>()
    private val standIn = CardsStandIn(app.server)

    @After fun tearDown() = standIn.stop()

    /** Home's profile tab, its promo code row (reading its [action]) tapped: the screen that row opens. */
    private fun tapProfilePromoCode(action: Int): android.app.Activity {
        val home = Robolectric.buildActivity(NavigationActivity::class.java).setup().get()
        StartRun.idle()
        home.findViewById<android.view.View>(R.id.tab_profile).tapShown()
        StartRun.idle(3_000)
        val row = home.window.decorView.findViewWithTag<View>("Promo Code")
        assertTrue(row.isShown && row.isEnabled)
        // The profile's three rows read their titles.
        for ((tag, title) in listOf("Customer Support" to R.string.more_support_button_label, "Earn" to R.string.referral_code_tab_title, "Promo Code" to R.string.transaction_details_title_promo_code))
            assertTrue(tag, app.getString(title) in StartRun.texts(home.window.decorView.findViewWithTag(tag)))
        assertTrue(StartRun.texts(row).toString(), app.getString(action) in StartRun.texts(row))
        row.tapShown()
        return StartRun.launch(StartRun.nextStarted()!!)
    }

    /** Whether [screen] comes to show a text of the string [id] (with its amount), waited for. */
    private fun shown(screen: android.app.Activity, id: Int): Boolean {
        val (start, end) = app.getString(id, "|").split("|")
        fun found() = StartRun.texts(screen.window.decorView).any { it.startsWith(start) && it.endsWith(end) }
        val until = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < until && !found()) StartRun.idle(200)
        return found()
    }

    @Test
    fun appliedCodeShowsItsRequirementsThenTheRewardRedeemed() {
        val friendsCode = JsonParser.parseString(standIn.signUp().call("GET", "promo/personal-code", null))
            .asJsonObject.get("promoCode").asString
        val me = standIn.signUp()
        BasePreferences(app).putUserToken(me.token)

        val promo = tapProfilePromoCode(R.string.promo_code_action_add_now) as PromoCodeActivity
        promo.binding!!.mInputText.setText(friendsCode)
        // The screen's title, the field's hint, and its submit button by its label.
        assertTrue(StartRun.texts(promo.window.decorView).contains(app.getString(R.string.promo_code_title)))
        assertEquals(app.getString(R.string.promo_code_hint), promo.binding!!.mInputText.hint.toString())
        StartRun.tapLabel(promo.window.decorView, app.getString(R.string.submit_promo_code))
        val requirements = StartRun.nextStarted()!!
        assertEquals(PromoCodeRequirementsActivity::class.java.name, requirements.component!!.className)
        val toMeet = StartRun.launch(requirements)
        assertTrue(shown(toMeet, R.string.promo_code_bonus_title))
        // Its rows are readable: the payment to make with its amount.
        assertTrue(shown(toMeet, R.string.promo_code_payment_requirement_with_amount_any))
        val pay = app.getString(R.string.promo_code_payment_requirement_with_amount_any, "10.00 EUR")
        assertTrue(StartRun.texts(toMeet.window.decorView).toString(), pay in StartRun.texts(toMeet.window.decorView))

        // While they are open, the promo code row reads the actions pending and its reward is not credited.
        assertTrue(shown(tapProfilePromoCode(R.string.promo_code_action_pending_actions), R.string.promo_code_bonus_title))
        fun promoCredits() = Regex("\"type\":\"PROMO\"").findAll(me.call("POST", "transactions/recent", "{}")).count()
        assertEquals(0, promoCredits())
        // A top-up (its fee taken), then a 10 EUR QR invoice paid: the promo code row shows the reward redeemed, credited once.
        me.topUp(20)
        val invoice = app.server.issueQrInvoice("Corner Shop", BigDecimal("10"), "EUR")
        me.call("POST", "qr-invoices/$invoice/pay", """{"encryptedPin":"1234","amount":{"value":10,"currency":"EUR"}}""")
        assertTrue(shown(tapProfilePromoCode(R.string.promo_code_action_reward_redeemed), R.string.promo_code_redeemed_title))
        assertEquals(1, promoCredits())
    }
}
