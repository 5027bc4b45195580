package com.galnobex.transfers

import android.app.Application
import app.either2.Either
import com.galnobex.cards.leftCode
import com.galnobex.cards.right
import com.galnobex.ui.payment.web_payments.data.network.contract.WebPaymentBody
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import payments.web.api.WebPaymentApi
import java.math.BigDecimal

/** T8: pay an online merchant's payment (from its link or QR code) with the PIN. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WebPaymentJobTest {
    private val standIn = TransfersStandIn()

    @After
    fun stop() = standIn.stop()

    @Test
    fun theMerchantsPaymentIsShownThenPaidOnce() {
        val account = standIn.activated()
        account.topUp(100)
        val paymentId = standIn.server.startWebPayment("shop-1", "Book Shop", BigDecimal("12.30"), "EUR", "https://shop.example/done")
        val api = account.create(WebPaymentApi::class.java)

        val details = runBlocking { api.getPaymentDetails("shop-1", paymentId) }.right()
        assertEquals("Book Shop", details.merchantName)
        assertEquals(12.3, details.amount, 0.0)
        assertEquals("https://shop.example/done", details.redirectionUrl)

        assertTrue(runBlocking { api.processPayment(WebPaymentBody("shop-1", paymentId, "0000")) }.leftCode()!!.endsWith("INCORRECT_PIN"))
        runBlocking { api.processPayment(WebPaymentBody("shop-1", paymentId, "1234")) }.right()
        assertEquals(0, BigDecimal("86.70").compareTo(account.balance()))
        assertTrue(runBlocking { api.getPaymentDetails("shop-1", paymentId) }.leftCode()!!.endsWith("PAYMENT_ALREADY_PROCESSED"))
    }

    @Test
    fun aPaymentOfAnotherMerchantIsNotFound() {
        val account = standIn.activated()
        val paymentId = standIn.server.startWebPayment("shop-1", "Book Shop", BigDecimal.TEN, "EUR", null)
        assertTrue(runBlocking { account.create(WebPaymentApi::class.java).getPaymentDetails("shop-2", paymentId) } is Either.Left)
    }
}
