/*
 * Routes analytics through RoutingLogSink into two in-memory recorders, one for Mixpanel and one
 * for MoEngage, which each test installs as AnalyticsLogger's global sink. A test logs an event,
 * property or identity through AnalyticsLogger, LogFactory, CreditAnalytics or a RoutingLogSink of
 * its own. It then filters what each recorder kept by type and checks event names, property keys,
 * value types and once flags. JUnit builds a new instance for every test, so the recorders start
 * empty each time.
 */
package com.galnobex.analytics

import analytics.events.AnalyticsLogger
import analytics.events.EventDate
import analytics.events.FirstTimeTopUpInitiatedProperty
import analytics.events.KycVerificationFinishedEvent
import analytics.events.LastTimeTopUpInitiatedEvent
import analytics.events.ResultStatus
import analytics.events.TopUpFinishedEvent
import analytics.events.TopUpStatus
import analytics.moengage.event.FieldEntry
import analytics.moengage.event.FieldValue
import analytics3.AnalyticsEvent
import analytics3.AnalyticsEvent2
import analytics3.AnalyticsLog
import analytics3.FieldDefinition
import analytics3.MixpanelAnalyticsIdentity
import analytics3.MixpanelLog
import analytics3.MixpanelPeopleIncrementalLog
import analytics3.MixpanelPeoplePropertyLog
import analytics3.MixpanelPropertyEventLog
import analytics3.MoEngageCompositeLog
import analytics3.MoEngageIdentity
import analytics3.MoEngageLog
import analytics4.LogFactory
import android.app.Application
import androidx.datastore.preferences.protobuf.n_2
import app.analytics.events3.AddPromoCodeTappedAnalyticsLog
import app.credit.analytics.CreditAnalytics
import app.telemetry.LogSink
import app.telemetry.RoutingLogSink
import currency.Currency2
import java.math.BigDecimal
import java.time.LocalDateTime
import java.time.ZoneOffset
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The rules the analytics rest on: property mapping, first/last-time properties, routing. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AnalyticsRulesTest {

    /**
     * Keeps every log and identity in arrival order; reset and flush do nothing, so nothing
     * written is dropped before the assertions read it.
     */
    private class Recorder<L : AnalyticsEvent, I : n_2> : LogSink<L, I> {
        val logs = mutableListOf<L>()
        val identities = mutableListOf<I>()
        override fun writeLog(log: L) { logs += log }
        override fun writeIdentity(identity: I) { identities += identity }
        override fun reset() {}
        override fun flush() {}
    }

    private val mixpanel = Recorder<AnalyticsLog, MixpanelAnalyticsIdentity>()
    private val moEngage = Recorder<MoEngageLog, MoEngageIdentity>()

    @Before
    fun setUp() {
        // Replaces a process-wide sink; it is set before each test so that test's events reach
        // this instance's recorders, and nothing restores it afterwards.
        AnalyticsLogger.analyticsLogger = RoutingLogSink(mixpanel, moEngage)
    }

    @Test
    fun eventPropertiesAreSentAsTheyAreToMixpanelAndAsTypedValuesToMoEngage() {
        // Only the status, currency, flag and amount are passed; the date property checked below
        // is added by the event itself.
        AnalyticsLogger.logEvent(TopUpFinishedEvent(TopUpStatus.SUCCESS, Currency2.EUR, true, BigDecimal("20")))

        // single() fails when no event or more than one event reached Mixpanel.
        val mixpanelEvent = mixpanel.logs.filterIsInstance<MixpanelLog>().flatMap { it.events }.single() as MixpanelPropertyEventLog
        assertEquals("Top Up Finished", mixpanelEvent.name)
        // Mixpanel keeps the raw objects, the enum constant and the BigDecimal, unconverted.
        assertEquals(Currency2.EUR, mixpanelEvent.properties["currency_topped_up"])
        assertEquals(BigDecimal("20"), mixpanelEvent.properties["amount_topped_up"])

        val moEngageEvent = moEngage.logs.filterIsInstance<MoEngageCompositeLog>().flatMap { it.events }.single()
        assertEquals("Top Up Finished", moEngageEvent.name)
        // MoEngage wraps each property in a FieldEntry whose value is a typed FieldValue, so that
        // value is unwrapped here.
        val values = moEngageEvent.properties.mapValues { (it.value as FieldEntry).value }
        // The enum turns into its name as a string, and BigDecimal 20 turns into the double 20.0.
        assertEquals(FieldValue.MoEngageStringValue("EUR"), values["currency_topped_up"])
        assertEquals(FieldValue.BooleanValue(true), values["3D_topped_up"])
        assertEquals(FieldValue.DoubleValue(20.0), values["amount_topped_up"])
        assertTrue(values["date_top_up_finished"] is FieldValue.DateTimeValue)
    }

    @Test
    fun theKycVerificationResultIsSentUnderItsStatus() {
        AnalyticsLogger.logEvent(KycVerificationFinishedEvent(ResultStatus.ERROR))

        val event = mixpanel.logs.filterIsInstance<MixpanelLog>().flatMap { it.events }.single() as MixpanelPropertyEventLog
        assertEquals(ResultStatus.ERROR, event.properties["kyc_verification_finished_status"])
    }

    @Test
    fun datesKeepTheirInstantWhenMappedForMoEngage() {
        // Epoch milliseconds; only the round trip matters, not the moment they stand for.
        val date = EventDate(1_700_000_000_000)
        AnalyticsLogger.logEvent(analytics.events.AnalyticsEvent("Dated", "when" to date))

        val value = moEngage.logs.filterIsInstance<MoEngageCompositeLog>().flatMap { it.events }.single().properties["when"]
        val dateTime = ((value as FieldEntry).value as FieldValue.DateTimeValue).value
        // The LocalDateTime must have been taken in UTC, or reading it back as UTC would shift the
        // milliseconds by the zone's offset.
        assertEquals(date.time, dateTime.toInstant(ZoneOffset.UTC).toEpochMilli())
    }

    @Test
    fun firstTimePropertiesAreSetOnceAndLastTimePropertiesOverwrite() {
        // The boolean passed does not end up as the value: both recorded values are EventDates, as
        // checked below.
        AnalyticsLogger.logProperty(FirstTimeTopUpInitiatedProperty(), true)
        AnalyticsLogger.logProperty(LastTimeTopUpInitiatedEvent(), false)

        val people = mixpanel.logs.filterIsInstance<MixpanelPeoplePropertyLog>()
        // once=true means the property is only set when absent; once=false lets the last-time
        // property overwrite.
        assertTrue(people.single { it.name == "First Time Top Up Initiated" }.once)
        assertFalse(people.single { it.name == "Last Time Top Up Initiated" }.once)
        assertTrue(people.all { it.value is EventDate })
        val attributes = moEngage.logs.filterIsInstance<FieldDefinition>().map { it.name }
        // MoEngage receives one attribute definition per property, in the order they were logged.
        assertEquals(listOf("First Time Top Up Initiated", "Last Time Top Up Initiated"), attributes)
    }

    @Test
    fun aTappedLogCountsAndStampsTheFirstAndLastTimeWithTheEventTime() {
        // The log is built directly, without passing through any sink, so it is read straight from
        // the returned object.
        val log = LogFactory.namedLog("Add Promo Code Tapped", AddPromoCodeTappedAnalyticsLog)

        val mixpanelLog = log.events.single() as MixpanelLog
        val event = mixpanelLog.events.single() as MixpanelPropertyEventLog
        assertEquals("Add Promo Code Tapped", event.name)
        // The key is derived from the event name: "Add Promo Code Tapped" becomes
        // "date_add_promo_code_tapped".
        val tappedAt = event.properties["date_add_promo_code_tapped"] as LocalDateTime
        val count = mixpanelLog.peopleProperties.filterIsInstance<MixpanelPeopleIncrementalLog>().single()
        // Each tap adds 1.0 to a people counter named after the event plus " Count".
        assertEquals(MixpanelPeopleIncrementalLog("Add Promo Code Tapped Count", 1.0), count)
        val times = mixpanelLog.peopleProperties.filterIsInstance<MixpanelPeoplePropertyLog>().associateBy { it.name }
        assertTrue(times.getValue("First Time Add Promo Code Tapped").once)
        assertFalse(times.getValue("Last Time Add Promo Code Tapped").once)
        // The first-time and last-time stamps equal the event's own date, so all three come from a
        // single time reading.
        assertEquals(tappedAt, times.getValue("First Time Add Promo Code Tapped").value)
        assertEquals(tappedAt, times.getValue("Last Time Add Promo Code Tapped").value)
    }

    @Test
    fun aStatusIsAppendedToTheEventNameForBothTools() {
        val log = CreditAnalytics.logUnlockCreditLimit("credit", false)

        // A separate router over the same recorders, so the log bypasses AnalyticsLogger's global
        // sink.
        val routed = RoutingLogSink(mixpanel, moEngage)
        routed.writeLog(log)
        val mixpanelEvent = mixpanel.logs.filterIsInstance<MixpanelLog>().flatMap { it.events }.single() as MixpanelPropertyEventLog
        assertEquals("Unlock Credit Limit Started", mixpanelEvent.name)
        // Property keys carry the event name in snake case as a prefix, e.g.
        // "unlock_credit_limit_started_flow".
        assertEquals("credit", mixpanelEvent.properties["unlock_credit_limit_started_flow"])
        assertEquals(false, mixpanelEvent.properties["unlock_credit_limit_started_expired_id"])
        val moEngageEvent = moEngage.logs.filterIsInstance<MoEngageCompositeLog>().flatMap { it.events }.single()
        assertEquals("Unlock Credit Limit Started", moEngageEvent.name)
    }

    @Test
    fun identitiesGoToTheirToolAndGroupsAreUnpacked() {
        val routed = RoutingLogSink(mixpanel, moEngage)
        routed.writeIdentity(MixpanelAnalyticsIdentity("u1"))
        routed.writeIdentity(MoEngageIdentity("u1"))
        // Two nested AnalyticsEvent2 groups around a single log: only the innermost log should
        // reach a recorder.
        routed.writeLog(AnalyticsEvent2(setOf(AnalyticsEvent2(setOf(MixpanelPeopleIncrementalLog("X Count", 1.0))))))

        assertEquals(listOf(MixpanelAnalyticsIdentity("u1")), mixpanel.identities)
        assertEquals(listOf(MoEngageIdentity("u1")), moEngage.identities)
        // No group wrapper was recorded, only the unpacked log.
        assertEquals(listOf(MixpanelPeopleIncrementalLog("X Count", 1.0)), mixpanel.logs)
    }

    @Test(expected = NoWhenBranchMatchedException::class)
    fun anUnknownIdentityIsRejected() {
        // An anonymous subclass matches neither identity type the router handles, so its when
        // finds no branch and throws.
        RoutingLogSink(mixpanel, moEngage).writeIdentity(object : n_2() {})
    }
}
