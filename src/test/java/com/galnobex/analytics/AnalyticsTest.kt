package com.galnobex.analytics

import com.galnobex.GalnoBex
import com.galnobex.network.ServerUrls
import com.galnobex.start.StartRun
import com.galnobex.ui.onboarding.view.OnboardingActivity
import com.galnobex.ui.splash.SplashActivity
import org.robolectric.Robolectric
import standin.server.StandInServer
import android.app.Application
import android.database.sqlite.SQLiteDatabase
import com.mixpanel.android.mpmetrics.MixpanelAPI
import com.moengage.core.analytics.MoEAnalyticsHelper
import io.branch.referral.PrefHelper
import java.util.Date
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The app with a Mixpanel project token (the tree holds none, so its Mixpanel logger stays off) and its servers on the stand-in. */
class MixpanelTokenApp : GalnoBex() {
    override fun onCreate() {
        // MixpanelProvider is internal to the app: its token is set the way the app's start would set it.
        val provider = Class.forName("com.galnobex.analytics.MixpanelProvider")
        provider.getMethod("setAppToken", String::class.java).invoke(provider.getField("INSTANCE").get(null), "test-token")
        ServerUrls.pointAt(StandInServer.processBaseUrl())
        super.onCreate()
    }
}

/** The analytics, from the app's start. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MixpanelTokenApp::class)
class AnalyticsTest {

    private lateinit var app: Application
    private lateinit var mixpanel: MixpanelAPI

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        // The instance the app's Mixpanel logger was given at start (the library keeps one per token).
        mixpanel = MixpanelAPI.getInstance(app, "test-token", false)
    }

    /** An1: a screen's event (the first launch's tutorial, skipped) reaches MoEngage and Mixpanel with its properties. */
    @Test
    fun screenEventReachesTheLoggersWithItsProperties() {
        // The first launch: the splash opens the tutorial, the user skips it (back).
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        val tutorial = StartRun.launch(StartRun.nextStarted()!!) as OnboardingActivity
        tutorial.onBackPressed()
        StartRun.idle()

        // MoEngage: the event with its properties and the user attributes it sets.
        val moEngageEvent = await { MoEAnalyticsHelper.trackedEvents.firstOrNull { it.first == "Onboarding Skipped" } }
        assertEquals("FIRST", moEngageEvent.second.attributes["screen_onboarding_skipped"])
        assertTrue(moEngageEvent.second.attributes["date_onboarding_skipped"] is Date)
        assertTrue(await { MoEAnalyticsHelper.userAttributes["First Time Onboarding Skipped"] } is Date)

        // Mixpanel: the event with its properties.
        val event = await { rows("events").firstOrNull { it.optString("event") == "Onboarding Skipped" } }
        assertEquals("FIRST", event.getJSONObject("properties").getString("screen_onboarding_skipped"))
    }

    /** An2: from the app's start, Branch's requests (the install's attribution) carry the Mixpanel user. */
    @Test
    fun branchRequestsCarryTheMixpanelUser() {
        assertEquals(mixpanel.distinctId, PrefHelper.getInstance(app).requestMetadata.getString("\$mixpanel_distinct_id"))
    }

    private fun rows(table: String): List<JSONObject> {
        val file = app.getDatabasePath("mixpanel")
        if (!file.exists()) return emptyList()
        val db = SQLiteDatabase.openDatabase(file.path, null, SQLiteDatabase.OPEN_READONLY)
        return try {
            db.rawQuery("SELECT data FROM $table", null).use { cursor ->
                generateSequence { if (cursor.moveToNext()) JSONObject(cursor.getString(0)) else null }.toList()
            }
        } catch (e: android.database.sqlite.SQLiteException) {
            emptyList()
        } finally {
            db.close()
        }
    }

    private fun <T : Any> await(read: () -> T?): T {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            read()?.let { return it }
            org.robolectric.shadows.ShadowLooper.idleMainLooper()
            Thread.sleep(50)
        }
        return read() ?: throw AssertionError("not reached in time")
    }
}
