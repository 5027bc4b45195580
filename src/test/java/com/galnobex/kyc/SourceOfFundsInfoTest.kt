package com.galnobex.kyc

import analytics.events.AnalyticsLogger
import analytics.moengage.logger.MoEngageAnalyticsLogger
import app.analytics.AnalyticsTracker
import app.analytics.mixpanel.MixpanelAnalyticsLogger
import app.telemetry.RoutingLogSink
import com.galnobex.analytics.MixpanelProvider
import com.google.gson.Gson
import androidx.test.core.app.ApplicationProvider
import app.either2.Either
import app.kyc.banktransfer.BankTransferViewModel
import errors.NetworkError
import kyc2.KycSubmitUseCase
import org.junit.After
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import com.galnobex.start.StandInApp
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** T4/K6: the source-of-funds info screen tells the amount above which a transfer needs a declared source. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInApp::class)
class SourceOfFundsInfoTest {
    private val app = ApplicationProvider.getApplicationContext<StandInApp>()
    private lateinit var server: KycServer

    @Before
    fun setUp() {
        // The analytics sink as the app sets it (the message logs an event).
        MixpanelProvider.getContext = { app }
        MixpanelProvider.appToken = "test-token"
        AnalyticsLogger.analyticsLogger = RoutingLogSink(
            MixpanelAnalyticsLogger(MixpanelProvider.getInstance()!!, Gson()), MoEngageAnalyticsLogger(AnalyticsTracker(app)))
        currency.MoneyFormatter.stringResolver = resourceManager(app)
        server = KycServer(app.server)
    }

    @After
    fun tearDown() { runCatching { server.stop() } }

    @Test
    fun limitsFromTheServerGiveTheMessage() {
        val viewModel = BankTransferViewModel(resourceManager(app), KycSubmitUseCase(server.repository(app)))
        viewModel.onVerificationGetSuccess(viewModel.kycSubmitUseCase.repository.observeKycLimits(false, false).blockingFirst())
        val message = viewModel.message.value!!
        assertTrue(message, message.contains("source of funds") && message.any(Char::isDigit))
    }

    /** A failure posts no message. */
    @Test
    fun failureLeavesNoMessage() {
        val viewModel = BankTransferViewModel(resourceManager(app), KycSubmitUseCase(server.repository(app)))
        viewModel.onVerificationGetSuccess(Either.Left(NetworkError.NoNetworkError(RuntimeException("offline"))))
        assertNull(viewModel.message.value)
    }
}
