package com.galnobex.notifications

import android.appwidget.AppWidgetManager
import android.content.Intent
import android.os.Looper
import android.view.View
import com.galnobex.R
import com.galnobex.GalnoBex
import com.galnobex.network.ServerUrls
import com.galnobex.ui.payment.digitization.PaymentsActivationManager
import kotlinx.coroutines.flow.MutableStateFlow
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import standin.server.StandInServer
import com.galnobex.kyc.ui.KYCActivity
import com.galnobex.ui.splash.SplashActivity
import com.galnobex.widget.PayWidget
import com.moengage.core.analytics.MoEAnalyticsHelper
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import com.galnobex.start.tapShown
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * A tap on the home-screen pay widget starts a payment from where the user stands: with
 * payments not yet activated it logs "Pay Button Tapped" from the widget and opens the app at the
 * activation (gpay-migration) start; a user whose identity is not verified gets the KYC flow.
 */
@RunWith(RobolectricTestRunner::class)
class PayWidgetTapTest {
    private val app = RuntimeEnvironment.getApplication()

    companion object {
        private lateinit var server: StandInServer

        /** Pointed at before the app starts: the app graph makes its Retrofits as it starts. */
        @BeforeClass @JvmStatic
        fun start() {
            server = StandInServer(0).start().also { ServerUrls.pointAt(it.baseUrl()) }
        }

        @AfterClass @JvmStatic
        fun stop() = server.stop()
    }

    /** The broadcast the widget sends when its view, as the home screen shows it, is tapped. */
    private fun tap(): Intent {
        val manager = AppWidgetManager.getInstance(app)
        // The home screen adds the widget: the app's provider builds its views.
        val id = shadowOf(manager).createWidget(PayWidget::class.java, R.layout.pay_widget_small)
        val view = shadowOf(manager).getViewFor(id)
        // The home screen hosts it with a size.
        org.robolectric.Robolectric.buildActivity(android.app.Activity::class.java).setup().get().setContentView(view.rootView)
        view.findViewById<View>(R.id.layoutPayWidget).tapShown()
        shadowOf(Looper.getMainLooper()).idle()
        return shadowOf(app).broadcastIntents.last { it.component?.className == PayWidget::class.java.name }
    }

    @Test
    fun tapBeforePaymentsAreActivatedOpensTheAppAtTheActivationStart() {
        MoEAnalyticsHelper.trackedEvents.clear()
        // The system hands the tap broadcast to the widget provider.
        PayWidget().onReceive(app, tap())
        shadowOf(Looper.getMainLooper()).idle()

        val started = shadowOf(app).nextStartedActivity!!
        assertEquals(SplashActivity::class.java.name, started.component!!.className)
        assertEquals("gpay-migration", started.getStringExtra("gpay-migration"))
        val end = System.currentTimeMillis() + 5_000
        while (MoEAnalyticsHelper.trackedEvents.none { it.first == "Pay Button Tapped" } && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20)
        }
        assertTrue(MoEAnalyticsHelper.trackedEvents.map { it.first }.toString(),
            MoEAnalyticsHelper.trackedEvents.any { it.first == "Pay Button Tapped" })
    }

    @Test
    fun tapByAnUnverifiedUserWithPaymentsActivatedOpensTheKycFlow() {
        // A signed-up user (identity not verified yet) whose phone has its card digitised.
        val token = OkHttpClient().newCall(Request.Builder().url(ServerUrls.walletApi + "auth/sign-up")
            .post("""{"phoneNumber":"+359871234567","countryCode":"BG","walletCurrency":"EUR","encryptedPIN":"1357"}"""
                .toRequestBody("application/json".toMediaType())).build()).execute().use { it.header("X-AUTH-TOKEN")!! }
        GalnoBex.instance.networkHelper.putUserToken(token)
        val graph = GalnoBex.instance.component as PayWidget.PayWidgetDependencies
        @Suppress("UNCHECKED_CAST")
        val digitization = graph.getPaymentsActivationManager().stateFlow as MutableStateFlow<PaymentsActivationManager.DigitizationState>
        // The activation service first writes back its initial (pending) state, on a background thread.
        Thread.sleep(500)
        digitization.value = PaymentsActivationManager.DigitizationState.DIGITIZE_COMPLETE

        PayWidget().onReceive(app, tap())
        var started: Intent? = null
        val end = System.currentTimeMillis() + 10_000
        while (started == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20)
            started = shadowOf(app).nextStartedActivity
        }
        assertEquals(KYCActivity::class.java.name, started!!.component!!.className)
        assertEquals("Widget", started.getStringExtra("key-kyc-started-from"))
    }
}
