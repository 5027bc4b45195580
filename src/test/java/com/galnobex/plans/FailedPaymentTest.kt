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
import org.junit.After
import android.content.DialogInterface
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.galnobex.freemium.plans.ui.PlansActivity
import com.galnobex.ui.navigation.view.NavigationActivity
import com.galnobex.ui.payment.top_up.TopUpActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import preferences.BasePreferences

/**
 * Fix a failed subscription payment. The FAILED_SUBSCRIPTION_BILLING push, taken by the app's
 * payment notification handler while the app is in the background, posts the failed-payment
 * notification and keeps the prompt for the app; a later DOWNGRADE push for lack of funds (from the
 * server's paid plan to its free plan) posts the downgraded-to-Free notification. Home prompts either in
 * the app: top up, or change the plan.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInApp::class)
class FailedPaymentTest {
    private val standIn = CardsStandIn(ApplicationProvider.getApplicationContext<StandInApp>().server)

    @After fun tearDown() = standIn.stop()

    @Test
    fun failedBillingNotifiesKeepsThePromptAndTheDowngradeNotifies() {
        val context: Context = ApplicationProvider.getApplicationContext()
        BasePreferences(context).putUserToken(standIn.signUp().token)
        // The app is in the background: no foreground process.
        shadowOf(context.getSystemService(ActivityManager::class.java)).setProcesses(emptyList())
        val component = GalnoBex.getInstance().component as AppComponent
        val handler = component.paymentNotificationHandlerProvider.get()
        val manager = context.getSystemService(NotificationManager::class.java)

        handler.handleFailedSubscriptionBilling("""{"remainingDays":"3"}""")
        val failed = shadowOf(manager).allNotifications.single()
        assertEquals(context.getString(R.string.failed_payment_notification_title), shadowOf(failed).contentTitle)
        val prompt = context.getSharedPreferences("payment-failed-prompt", Context.MODE_PRIVATE)
        assertTrue(prompt.getBoolean("has-payment-failed-outstanding-prompt", false))
        assertTrue(prompt.getString("subscription-failed-payload", "")!!.contains("\"3\""))

        // Home, opened afterwards, prompts it: its "Top up" opens the top-up.
        Robolectric.buildActivity(NavigationActivity::class.java).setup()
        tapPrompt(DialogInterface.BUTTON_POSITIVE)
        assertNotNull(StartRun.nextStartedOf(TopUpActivity::class.java))

        // The downgrade for lack of funds, while home is open, is prompted there too: "Change plan" opens the plans.
        handler.handleDowngrade("""{"v2":{"fromPlan":"PAID","toPlan":"FREE","reason":"NOT_ENOUGH_FUNDS"}}""")
        val titles = mutableListOf<String>()
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            StartRun.idle(200)
            titles.clear()
            shadowOf(manager).allNotifications.mapTo(titles) { shadowOf(it).contentTitle.toString() }
            if (titles.size > 1) break
        }
        assertTrue(titles.toString(), context.getString(R.string.downgraded_to_free_notification_title) in titles)
        tapPrompt(DialogInterface.BUTTON_NEGATIVE)
        assertNotNull(StartRun.nextStartedOf(PlansActivity::class.java))
    }

    /** Taps [button] of the failed-payment prompt that home shows, waited for, as a user does. */
    private fun tapPrompt(button: Int) {
        val message = ApplicationProvider.getApplicationContext<Context>().getString(R.string.failed_payment_notification_content)
        fun prompt() = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>()
            .lastOrNull { it.isShowing && it.findViewById<TextView>(android.R.id.message)?.text?.toString() == message }
        val end = System.currentTimeMillis() + 10_000
        while (prompt() == null && System.currentTimeMillis() < end) StartRun.idle(200)
        val tap = prompt()!!.getButton(button)
        assertTrue(tap.isShown && tap.isEnabled)
        tap.tapShown()
    }
}
