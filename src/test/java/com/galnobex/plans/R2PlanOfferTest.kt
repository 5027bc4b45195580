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
import com.galnobex.ui.splash.SplashActivity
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
 * notification, whose tap opens the app at its splash.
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
}
