package com.galnobex.analytics

import analytics.events.AnalyticsLogger
import analytics.events.FirstTimeTopUpInitiatedProperty
import analytics.events.LastTimeTopUpInitiatedEvent
import analytics.events.P2PLimitsTransferFinished
import analytics.events.P2PTransferStatus
import analytics.moengage.logger.MoEngageAnalyticsLogger
import analytics3.AnalyticsEvent
import analytics3.IdentifyUserInAnalyticsUseCase
import analytics3.DataLayerUtils
import android.app.Application
import android.database.sqlite.SQLiteDatabase
import androidx.datastore.preferences.protobuf.n_2
import app.analytics.AnalyticsTracker
import app.analytics.mixpanel.MixpanelAnalyticsLogger
import app.di2.MixpanelIdConsumer
import app.telemetry.LogSink
import app.telemetry.RoutingLogSink
import com.google.android.gms.tagmanager.TagManager
import com.google.gson.Gson
import com.mixpanel.android.mpmetrics.MixpanelAPI
import com.moengage.core.analytics.MoEAnalyticsHelper
import currency.Currency2
import io.branch.referral.Branch
import io.branch.referral.PrefHelper
import java.math.BigDecimal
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

/** The analytics jobs, on a plain Application: the app graph does not start yet. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AnalyticsJobsTest {

    private lateinit var app: Application
    private lateinit var mixpanel: MixpanelAPI
    private lateinit var sink: LogSink<AnalyticsEvent, n_2>

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        MixpanelProvider.getContext = { app }
        MixpanelProvider.appToken = "test-token"
        mixpanel = MixpanelProvider.getInstance()!!
        sink = RoutingLogSink(MixpanelAnalyticsLogger(mixpanel, Gson()), MoEngageAnalyticsLogger(AnalyticsTracker(app)))
        AnalyticsLogger.analyticsLogger = sink
        MoEAnalyticsHelper.trackedEvents.clear()
        MoEAnalyticsHelper.userAttributes.clear()
    }

    /** An1: an event the app logs reaches every logger with its properties, user properties and the identity. */
    @Test
    fun userJourneyEventReachesTheLoggersWithPropertiesAndIdentity() {
        IdentifyUserInAnalyticsUseCase(sink).identify("user-42").blockingAwait()
        AnalyticsLogger.logProperty(FirstTimeTopUpInitiatedProperty(), true)
        AnalyticsLogger.logProperty(LastTimeTopUpInitiatedEvent(), false)
        AnalyticsLogger.logValue("Top Ups Initiated Count", 1.0)
        AnalyticsLogger.logEvent(
            P2PLimitsTransferFinished(P2PTransferStatus.SUCCESS, "+359888123456", true, BigDecimal("12.50"), Currency2.BGN)
        )

        // MoEngage: the event with its computed properties, the user attributes and the unique id.
        val moEngageEvent = await { MoEAnalyticsHelper.trackedEvents.firstOrNull { it.first == "P2PLimits Transfer Finished" } }
        val attributes = moEngageEvent.second.attributes
        assertEquals("Success", attributes["p2p_transfer_finished_status"])
        assertEquals("+359888123456", attributes["p2p_transfer_finished_recipient_phone"])
        assertEquals(true, attributes["p2p_transfer_finished_recipient_is_phyre_user"])
        assertEquals(12.5, attributes["p2p_transfer_finished_amount"])
        assertEquals("BGN", attributes["p2p_transfer_finished_currency"])
        assertTrue(attributes["date_p2p_transfer_finished"] is Date)
        assertEquals("user-42", MoEAnalyticsHelper.uniqueId)
        assertTrue(await { MoEAnalyticsHelper.userAttributes["First Time Top Up Initiated"] } is Date)
        assertTrue(await { MoEAnalyticsHelper.userAttributes["Last Time Top Up Initiated"] } is Date)

        // Mixpanel: the identity, the event and the people updates (first time once, last time set).
        await { mixpanel.distinctId.takeIf { it == "user-42" } }
        val event = await { rows("events").firstOrNull { it.optString("event") == "P2PLimits Transfer Finished" } }
        val properties = event.getJSONObject("properties")
        assertEquals("Success", properties.getString("p2p_transfer_finished_status"))
        assertEquals("BGN", properties.getString("p2p_transfer_finished_currency"))
        assertEquals(12.5, properties.getDouble("p2p_transfer_finished_amount"), 0.0)
        assertEquals("user-42", properties.getString("distinct_id"))
        val people = await { rows("people").takeIf { all -> all.any { it.has("\$add") } && all.any { it.has("\$set") } } }
        assertTrue(people.any { it.optJSONObject("\$set_once")?.has("First Time Top Up Initiated") == true })
        assertTrue(people.any { it.optJSONObject("\$set")?.has("Last Time Top Up Initiated") == true })
        assertTrue(people.any { it.optJSONObject("\$set")?.optString("User ID") == "user-42" })
        assertEquals(1.0, people.first { it.has("\$add") }.getJSONObject("\$add").getDouble("Top Ups Initiated Count"), 0.0)
        assertTrue(people.all { it.getString("\$distinct_id") == "user-42" })

        // Tag Manager: a screen's back press lands in the data layer.
        val backPress = HashMap<String, Any>()
        DataLayerUtils.putResourceString(app, backPress, com.galnobex.R.string.tm_key_screen_name, "Wallet")
        DataLayerUtils.pushEvent2(app, com.galnobex.R.string.tm_event_back, com.galnobex.R.string.tm_action_back_button, backPress)
        val dataLayer = TagManager.getInstance(app).dataLayer
        assertEquals("back", dataLayer.get("event"))
        assertEquals("Wallet", dataLayer.get("screen_name"))
        assertEquals("back_button", dataLayer.get("action"))
    }

    /** An2: the install and campaign attribution (Branch) carries the analytics identity. */
    @Test
    fun installAttributionIsTiedToTheAnalyticsIdentity() {
        Branch.getAutoInstance(app, "key_test_analytics")
        val requestMetadata = { PrefHelper.getInstance(app).requestMetadata.optString("\$mixpanel_distinct_id") }

        MixpanelIdConsumer().accept(mixpanel.distinctId)
        assertEquals(mixpanel.distinctId, requestMetadata())

        IdentifyUserInAnalyticsUseCase(sink).identify("user-7").blockingAwait()
        await { mixpanel.distinctId.takeIf { it == "user-7" } }
        MixpanelIdConsumer().accept(mixpanel.distinctId)
        assertEquals("user-7", requestMetadata())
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
