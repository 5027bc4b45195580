package com.galnobex.plans

import com.galnobex.start.tapShown
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.galnobex.R
import com.galnobex.cards.CardsStandIn
import com.galnobex.start.StandInApp
import com.galnobex.start.StartRun
import com.galnobex.ui.navigation.view.NavigationActivity
import com.galnobex.ui.referrals.referral_code.ReferralCodeActivity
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

/** Share my referral code. The profile tab's Earn row opens the referral code screen; with the phone verified it shows my code's link, and Share hands the share sheet the reward text and that link (Branch has no key here, so its error leaves the app's own link with the code). */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInApp::class)
class ReferralCodeTest {
    private val standIn = CardsStandIn(ApplicationProvider.getApplicationContext<StandInApp>().server)

    @After fun tearDown() = standIn.stop()

    @Test
    fun earnItemSharesMyCodesLink() {
        val account = standIn.signUp()
        // The code unlocks once the phone number is verified.
        account.call("POST", "auth/request-activation-code", "{}")
        account.call("POST", "auth/activate", """{"encryptedActivationCode":"${standIn.server.smsCode(account.phone)}"}""")
        BasePreferences(ApplicationProvider.getApplicationContext()).putUserToken(account.token)
        val code = JsonParser.parseString(account.call("GET", "promo/personal-code", null)).asJsonObject.get("promoCode").asString

        val home = Robolectric.buildActivity(NavigationActivity::class.java).setup().get()
        StartRun.idle()
        home.findViewById<android.view.View>(R.id.tab_profile).tapShown()
        StartRun.idle(3_000)
        // The profile tab's Earn row (tagged with its label) opens the referral code screen.
        val earn = home.window.decorView.findViewWithTag<View>("Earn")
        earn.tapShown()
        val opened = StartRun.nextStarted(3_000)!!
        assertEquals(ReferralCodeActivity::class.java.name, opened.component!!.className)

        val screen = StartRun.launch(opened)
        // The link shown under the title; Branch's link request ends in its error, so the app's own link.
        var shown: TextView? = null
        val end = System.currentTimeMillis() + 60_000
        while (shown == null && System.currentTimeMillis() < end) {
            StartRun.idle(200)
            shown = screen.findViewById<TextView>(R.id.text_view_referral_code)?.takeIf { it.text.contains(code) }
        }
        assertTrue(shown != null)
        screen.findViewById<Button>(R.id.referral_share_link_button).tapShown()
        val chooser = StartRun.nextStarted(3_000)!!
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        val text = share.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(text, text.contains("https://" + screen.getString(R.string.branchBaseLink) + "/" + code))
        assertTrue(text, text.startsWith(screen.getString(R.string.own_promo_share_text, "10 EUR")))
    }
}
