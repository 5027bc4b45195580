package com.galnobex.plans

import com.galnobex.start.tapShown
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
import com.galnobex.freemium.paid_plan_for_Free.ui.GotPaidPlanForFreeSplashActivity
import com.galnobex.ui.navigation.view.NavigationActivity
import com.galnobex.freemium.plans.ui.PlansActivity
import com.galnobex.ui.splash.SplashActivity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.gson.JsonParser
import org.robolectric.Robolectric
import subscription.plans.ui.PlanViewMode
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import preferences.BasePreferences

/**
 * React to a plan offer. The UPGRADE push (the server's paid plan offered at no fee to a user
 * on its free plan), taken by the app's payment notification handler, posts the eligible-for-free
 * notification, whose tap opens the app at its splash, and makes the offer's splash due: home opens it,
 * and it takes the paid plan (the server decides and bills it); on the paid plan, home next shows the
 * paid plan got for free. A DOWNGRADE push for a user no longer eligible has home open the cancelled
 * plan's splash, which leads to the upgrade.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInApp::class)
class PlanOfferTest {
    private val standIn = CardsStandIn(ApplicationProvider.getApplicationContext<StandInApp>().server)
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val component get() = GalnoBex.getInstance().component as AppComponent

    @After fun tearDown() = standIn.stop()

    /** The shown button or text under [view] whose text is [text]. */
    private fun button(view: View, text: String): TextView? = when {
        view is TextView && view.isShown && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { button(view.getChildAt(it), text) }
        else -> null
    }

    /** Waits for the push's notification titled [title]. */
    private fun notified(title: Int): android.app.Notification {
        val manager = context.getSystemService(NotificationManager::class.java)
        fun posted() = shadowOf(manager).allNotifications.lastOrNull { shadowOf(it).contentTitle == context.getString(title) }
        val end = System.currentTimeMillis() + 10_000
        while (posted() == null && System.currentTimeMillis() < end) StartRun.idle(200)
        return posted()!!
    }

    /** Home opened, the splash it starts launched and shown. */
    private fun homeOpens(splash: Class<out android.app.Activity>): android.app.Activity {
        Robolectric.buildActivity(NavigationActivity::class.java).setup()
        val screen = StartRun.launch(StartRun.nextStartedOf(splash, 10_000)!!)
        StartRun.idle(500)
        return screen
    }

    /** The UPGRADE push's no-fee offer to [account], whose notification's tap opens the app; home opens the offer's splash. */
    private fun offerSplash(account: com.galnobex.cards.CardsStandIn.Account): android.app.Activity {
        BasePreferences(context).putUserToken(account.token)
        shadowOf(context.getSystemService(ActivityManager::class.java)).setProcesses(emptyList())
        component.paymentNotificationHandlerProvider.get().handleEligibleForUpgrade(
            """{"v2":{"currentPlan":"FREE","beneficialPlan":"PAID","beneficialPlanFee":{"value":0.00,"currency":"EUR"}}}""")
        val tap = shadowOf(notified(R.string.eligible_for_paid_for_free_notification_title).contentIntent).savedIntent
        assertEquals(SplashActivity::class.java.name, tap.component!!.className)
        val splash = homeOpens(EligibleForFreePaidPlanSplashActivity::class.java)
        assertTrue(StartRun.texts(splash.window.decorView).contains(context.getString(R.string.free_paid_plan_after_sign_in_splash_title)))
        return splash
    }

    private fun plan(account: com.galnobex.cards.CardsStandIn.Account) = JsonParser.parseString(account.call("GET", "subscription", null)).asJsonObject
        .getAsJsonObject("subscriptionInfo").get("planId").asString

    @Test
    fun freePaidPlanOfferOpensItsSplashFromHomeWhichTakesThePaidPlan() {
        val account = standIn.signUp()
        account.topUp(10)
        val splash = offerSplash(account)
        val accept = button(splash.window.decorView, context.getString(R.string.free_paid_plan_after_sign_in_primary_button))!!
        assertTrue(accept.isEnabled)
        accept.tapShown()

        val end = System.currentTimeMillis() + 10_000
        while (plan(account) != "PAID" && System.currentTimeMillis() < end) StartRun.idle(200)
        assertEquals("PAID", plan(account))
        // The success dialog (after the loading one) shows: its Close closes the splash.
        fun close() = ((splash as androidx.fragment.app.FragmentActivity).supportFragmentManager.findFragmentByTag("generic_state") as androidx.fragment.app.DialogFragment?)
            ?.dialog?.takeIf { it.isShowing }?.let { button(it.window!!.decorView, context.getString(R.string.close)) }
        while (close() == null && System.currentTimeMillis() < end + 10_000) StartRun.idle(200)
        // No second button: the result gives it no action.
        assertFalse(close()!!.rootView.findViewById<View>(R.id.btnSecondary).isShown)
        close()!!.tapShown()
        StartRun.idle(300)
        assertTrue(splash.isFinishing)
        val got = homeOpens(GotPaidPlanForFreeSplashActivity::class.java)
        assertTrue(StartRun.texts(got.window.decorView).contains(context.getString(R.string.free_paid_plan_after_sign_up_splash_title)))
    }

    /** "Not now" declines the offer: the splash closes, the plan stays free. */
    @Test
    fun freePaidPlanOfferDeclined() {
        val account = standIn.signUp()
        val splash = offerSplash(account)
        val notNow = button(splash.window.decorView, context.getString(R.string.free_paid_plan_after_sign_in_secondary_button))!!
        notNow.tapShown()
        StartRun.idle(500)
        assertTrue(splash.isFinishing)
        assertEquals("FREE", plan(account))
    }

    @Test
    fun cancelledPlanPushHasHomeOpenItsSplashWhichLeadsToTheUpgrade() {
        BasePreferences(context).putUserToken(standIn.signUp().token)
        component.paymentNotificationHandlerProvider.get()
            .handleDowngrade("""{"v2":{"fromPlan":"PAID","toPlan":"FREE","reason":"NOT_ELIGIBLE_FOR_FREE_PAID"}}""")
        notified(R.string.downgraded_to_free_notification_not_eligible_title)

        val splash = homeOpens(CancelledFreePaidPlanSplashActivity::class.java)
        val message = context.getString(R.string.downgraded_to_free_notification_not_eligible_content)
        val end = System.currentTimeMillis() + 10_000
        while (!StartRun.texts(splash.window.decorView).contains(message) && System.currentTimeMillis() < end) StartRun.idle(200)
        assertTrue(StartRun.texts(splash.window.decorView).contains(message))

        val upgrade = button(splash.window.decorView, context.getString(R.string.upgrade))!!
        assertTrue(upgrade.isEnabled)
        upgrade.tapShown()
        StartRun.idle(300)
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(PlansActivity::class.java.name, next.component!!.className)
        assertEquals(PlanViewMode.UPGRADE, next.getSerializableExtra("arg-view-mode"))
        assertTrue(splash.isFinishing)
    }
}
