package com.galnobex.kyc

import analytics.events.AnalyticsLogger
import analytics.moengage.logger.MoEngageAnalyticsLogger
import android.app.Application
import app.analytics.AnalyticsTracker
import app.analytics.mixpanel.MixpanelAnalyticsLogger
import app.telemetry.RoutingLogSink
import com.galnobex.analytics.MixpanelProvider
import com.google.gson.Gson
import androidx.test.core.app.ApplicationProvider
import app.businessaccount.verification.BusinessAccountConsentViewModel
import app.businessaccount.verification.ConsentStateObserver
import app.consent2.BusinessAccountConsents
import app.consent2.BusinessAccountConsentsApi
import app.peltevio.BusinessAccountConsentsCache
import com.galnobex.business_account_verification.data.network.contract.BusinessAccountConsentBody
import credit.state.GenericErrorValues
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** K8's consent screen: a consent that cannot be sent becomes the error state. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BusinessAccountConsentScreenTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    private lateinit var server: KycServer
    private lateinit var viewModel: BusinessAccountConsentViewModel

    @Before
    fun setUp() {
        // The analytics sink as the app sets it (the consent screen logs its screen event).
        MixpanelProvider.getContext = { app }
        MixpanelProvider.appToken = "test-token"
        AnalyticsLogger.analyticsLogger = RoutingLogSink(
            MixpanelAnalyticsLogger(MixpanelProvider.getInstance()!!, Gson()), MoEngageAnalyticsLogger(AnalyticsTracker(app)))
        server = KycServer()
        viewModel = BusinessAccountConsentViewModel(resourceManager(app),
            BusinessAccountConsentsCache(BusinessAccountConsents(server.service(BusinessAccountConsentsApi::class.java))))
    }

    @After
    fun tearDown() { runCatching { server.stop() } }

    private fun consent() = ConsentStateObserver(viewModel).invoke(
        viewModel.consentUseCase.repository.businessAccountConsentsService.sendConsent(BusinessAccountConsentBody(true)).blockingGet())

    @Test
    fun consentThatCannotBeSentShowsTheErrorStateKeptUntilDismissed() {
        server.stop()
        consent()
        assertNull(viewModel.state.value)
        assertFalse((viewModel.errors.value as GenericErrorValues).autoDismiss)
    }
}
