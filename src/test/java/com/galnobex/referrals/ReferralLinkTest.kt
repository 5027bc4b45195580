package com.galnobex.referrals

import android.content.Intent
import android.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import app.deeplink.BranchInitHandler
import app.deeplink2.DeepLinkCallbacks
import app.settings2.AppPreferences
import com.galnobex.cards.CardsStandIn
import com.galnobex.start.StandInApp
import com.galnobex.start.StartRun
import com.galnobex.ui.navigation.view.NavigationActivity
import com.galnobex.ui.promocode.view.PromoCodeActivity
import com.galnobex.ui.splash.SplashActivity
import com.google.gson.JsonParser
import deeplink.DeepLinkHandlerCallback
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import preferences.BasePreferences

/**
 * Join with a friend's referral link. The Branch session of the splash reports the link's
 * parameters (action share_code and the friend's code); the app keeps the code as its
 * "invite_promo_code" special start, home opens the promo code screen with it, and that screen
 * applies it at the server for the new account.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInApp::class)
class ReferralLinkTest {
    private val standIn = CardsStandIn(ApplicationProvider.getApplicationContext<StandInApp>().server)

    @After fun tearDown() = standIn.stop()

    @Test
    fun friendsLinkCodeIsKeptAndApplied() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val friend = standIn.signUp()
        val friendsCode = JsonParser.parseString(friend.call("GET", "promo/personal-code", null))
            .asJsonObject.get("promoCode").asString

        // The Branch SDK's answer for the tapped link, as the splash's Branch session listener gets it.
        val splash = Robolectric.buildActivity(SplashActivity::class.java).get()
        val handler = BranchInitHandler(splash, Intent(Intent.ACTION_VIEW), AppPreferences(splash))
        var steps = 0
        val chain = object : DeepLinkHandlerCallback { override fun onComplete() { steps++ } }
        DeepLinkCallbacks(chain, handler, splash).onInitFinished(
            JSONObject().put("action", "share_code").put("code", friendsCode).put("+clicked_branch_link", true), null)
        assertEquals(1, steps)
        val prefs = PreferenceManager.getDefaultSharedPreferences(app)
        assertEquals("invite_promo_code", prefs.getString("persisted_special_start_key", null))

        // Signed up: home runs the kept special start; the promo code screen it opens with the
        // friend's code applies it at once.
        val me = standIn.signUp()
        BasePreferences(app).putUserToken(me.token)
        Robolectric.buildActivity(NavigationActivity::class.java).setup()
        val promo = StartRun.nextStarted()!!
        assertEquals(PromoCodeActivity::class.java.name, promo.component!!.className)
        assertEquals(friendsCode, promo.getStringExtra("promoCode"))
        assertEquals(null, prefs.getString("persisted_special_start_key", null))
        StartRun.launch(promo)
        var applied = ""
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end && !applied.contains(friendsCode)) {
            StartRun.idle(200)
            applied = me.call("GET", "promo/applied-code-info", null)
        }
        assertEquals(friendsCode, JsonParser.parseString(applied).asJsonObject.getAsJsonObject("info").get("code").asString)
    }
}
