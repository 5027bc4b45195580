package com.galnobex.transfers

import analytics3.AnalyticsEvent
import android.app.Application
import androidx.datastore.preferences.protobuf.n_2
import app.payment.authorize.PaymentCallbacks
import app.payment.web.WebPaymentData
import app.resources.ResourceProvider
import app.telemetry.LogSink
import com.galnobex.cards.right
import com.galnobex.domain.money.Money
import com.galnobex.ui.payment.web_payments.web_payment.ProcessWebPaymentViewModel
import credit.state.GenericErrorValues
import credit.state.GenericSuccessValues
import currency.Currency2
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import payments.web.api.WebPaymentApi
import java.math.BigDecimal

/** T8 through the payment screen's view model: the merchant's payment shown for approval, refused with a wrong PIN, then paid. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WebPaymentScreenTest {
    private val standIn = TransfersStandIn()

    @After
    fun stop() = standIn.stop()

    private class Strings(private val app: Application) : ResourceProvider {
        override fun getBoolean(resId: Int) = app.resources.getBoolean(resId)
        override fun getDrawableId(resId: String) = app.resources.getIdentifier(resId, "drawable", app.packageName)
        override fun getQuantityString(resId: Int, quantity: Int, vararg arguments: Any?): String = app.resources.getQuantityString(resId, quantity, *arguments)
        override fun getString(resId: Int): String = app.getString(resId)
        override fun getString(resId: Int, vararg arguments: Any?): String = app.getString(resId, *arguments)
        override fun getString(key: String): String? = null
        override fun getString(key: String, vararg arguments: Any?): String? = null
    }

    /** The analytics sinks: only what the screen logs is kept. */
    private class Logs : LogSink<AnalyticsEvent, n_2> {
        val logs = mutableListOf<AnalyticsEvent>()
        override fun writeLog(log: AnalyticsEvent) { logs += log }
        override fun writeIdentity(identity: n_2) = Unit
        override fun reset() = Unit
        override fun flush() = Unit
    }

    @Test
    fun thePaymentIsShownForApprovalThenAWrongPinIsRefusedAndTheRightOnePays() {
        val account = standIn.activated()
        account.topUp(100)
        val paymentId = standIn.server.startWebPayment("shop-1", "Book Shop", BigDecimal("12.30"), "EUR", "https://shop.example/done")
        val logs = Logs()
        val viewModel = ProcessWebPaymentViewModel(Strings(RuntimeEnvironment.getApplication()), account.create(WebPaymentApi::class.java), logs)
        assertEquals(1, logs.logs.size)

        val shown = runBlocking { viewModel.loadPayload(WebPaymentData("shop-1", paymentId, "Book Shop", "")) }.right()
        assertEquals(Money(BigDecimal("12.3"), Currency2.EUR), shown.amount)
        assertEquals("Book Shop", shown.terms)

        var error: GenericErrorValues? = null
        var success: GenericSuccessValues? = null
        val callbacks = PaymentCallbacks({ error = it }, { success = it }, {})
        runBlocking { viewModel.onPaymentAuthorized(callbacks, "0000", shown.parcelable) }
        assertNotNull(error)
        assertNull(success)
        assertEquals(0, BigDecimal("99").compareTo(account.balance()))

        runBlocking { viewModel.onPaymentAuthorized(callbacks, "1234", shown.parcelable) }
        assertNotNull(success)
        assertEquals(0, BigDecimal("86.70").compareTo(account.balance()))
        // Paid once: the payment is no longer offered.
        assertTrue(runBlocking { viewModel.loadPayload(WebPaymentData("shop-1", paymentId, "Book Shop", "")) } is app.either2.Either.Left)
    }
}
