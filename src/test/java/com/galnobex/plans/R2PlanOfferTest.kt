package com.galnobex.plans

import android.app.ActivityManager
import android.app.NotificationManager
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent
import com.galnobex.GalnoBex
import com.galnobex.R
import com.galnobex.cards.CardsStandIn
import com.galnobex.start.StandInApp
import com.galnobex.start.StartRun
import com.galnobex.freemium.cancelled_free_paid_plan_splash.ui.CancelledFreePaidPlanSplashActivity
import com.galnobex.freemium.paid_plan_for_Free.ui.EligibleForFreePaidPlanSplashActivity
import com.galnobex.freemium.plans.ui.PlansActivity
import com.galnobex.ui.splash.SplashActivity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.google.gson.JsonParser
import org.robolectric.Robolectric
import subscription.plans.ui.PlanViewMode
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import preferences.BasePreferences

/**
 * R2: react to a plan offer. The UPGRADE push (the server's paid plan offered at no fee to a user
 * on its free plan), taken by the app's payment notification handler, posts the eligible-for-free
 * notification, whose tap opens the app at its splash. The offer's own splash takes the paid plan
 * (the server decides and bills it); the splash after a cancelled free paid plan leads to the upgrade.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInApp::class)
class R2PlanOfferTest {
    private val standIn = CardsStandIn(ApplicationProvider.getApplicationContext<StandInApp>().server)

    @After fun tearDown() = standIn.stop()

    @Test
    fun freePaidPlanOfferPostsItsNotification() {
        val context: Context = ApplicationProvider.getApplicationContext()
        BasePreferences(context).putUserToken(standIn.signUp().token)
        shadowOf(context.getSystemService(ActivityManager::class.java)).setProcesses(emptyList())
        val handler = (GalnoBex.getInstance().component as AppComponent).paymentNotificationHandlerProvider.get()
        val manager = context.getSystemService(NotificationManager::class.java)

        handler.handleEligibleForUpgrade(
            """{"v2":{"currentPlan":"FREE","beneficialPlan":"PAID","beneficialPlanFee":{"value":0.00,"currency":"EUR"}}}""")
        val end = System.currentTimeMillis() + 10_000
        while (shadowOf(manager).allNotifications.isEmpty() && System.currentTimeMillis() < end) StartRun.idle(200)

        val offer = shadowOf(manager).allNotifications.single()
        assertEquals(context.getString(R.string.eligible_for_paid_for_free_notification_title), shadowOf(offer).contentTitle)
        val tap = shadowOf(offer.contentIntent).savedIntent
        assertEquals(SplashActivity::class.java.name, tap.component!!.className)
    }

    /** The shown button under [view] whose text is [text]. */
    private fun button(view: View, text: String): Button? = when {
        view is Button && view.isShown && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { button(view.getChildAt(it), text) }
        else -> null
    }

    @Test
    fun theOfferSplashTakesThePaidPlan() {
        val context: Context = ApplicationProvider.getApplicationContext()
        val account = standIn.signUp()
        account.topUp(10)
        BasePreferences(context).putUserToken(account.token)

        val splash = Robolectric.buildActivity(EligibleForFreePaidPlanSplashActivity::class.java).setup().get()
        StartRun.idle(500)
        assertTrue(StartRun.texts(splash.window.decorView).contains(context.getString(R.string.free_paid_plan_after_sign_in_splash_title)))
        button(splash.window.decorView, context.getString(R.string.free_paid_plan_after_sign_in_primary_button))!!.performClick()

        fun plan() = JsonParser.parseString(account.call("GET", "subscription", null)).asJsonObject
            .getAsJsonObject("subscriptionInfo").get("planId").asString
        val end = System.currentTimeMillis() + 10_000
        while (plan() != "PAID" && System.currentTimeMillis() < end) StartRun.idle(200)
        assertEquals("PAID", plan())
    }

    @Test
    fun theCancelledPlanSplashLeadsToTheUpgrade() {
        val context: Context = ApplicationProvider.getApplicationContext()
        BasePreferences(context).putUserToken(standIn.signUp().token)

        val splash = Robolectric.buildActivity(CancelledFreePaidPlanSplashActivity::class.java).setup().get()
        val message = context.getString(R.string.downgraded_to_free_notification_not_eligible_content)
        val end = System.currentTimeMillis() + 10_000
        while (!StartRun.texts(splash.window.decorView).contains(message) && System.currentTimeMillis() < end) StartRun.idle(200)
        assertTrue(StartRun.texts(splash.window.decorView).contains(message))

        button(splash.window.decorView, context.getString(R.string.upgrade))!!.performClick()
        StartRun.idle(300)
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(PlansActivity::class.java.name, next.component!!.className)
        assertEquals(PlanViewMode.UPGRADE, next.getSerializableExtra("arg-view-mode"))
        assertTrue(splash.isFinishing)
    }
}
