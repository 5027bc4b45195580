package com.galnobex.bills

import android.app.Application
import app.valrolix.IxvaZaApi
import com.galnobex.cards.CardsStandIn
import com.galnobex.cards.leftCode
import com.galnobex.cards.right
import com.galnobex.domain.money.Money
import com.galnobex.qr_invoices.data.network.contract.IxvaZaAmountPaymentBody
import on.Currency
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.math.BigDecimal

/** B7: a merchant's QR invoice, found by its billing identifier and paid from the wallet with the PIN, through the app's QR-invoice API. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class QrInvoiceTest {
    private val standIn = CardsStandIn()
    private val account = standIn.signUp().apply { topUp(100) }
    private val api = account.create(IxvaZaApi::class.java)

    @After
    fun stop() = standIn.stop()

    private fun eur(value: String) = Money(BigDecimal(value), Currency.EUR)

    private fun pay(id: String, amount: Money, pin: String = "1234") = api.payIxvaZa(id, IxvaZaAmountPaymentBody(pin, amount)).blockingGet()

    @Test
    fun scanAnInvoiceThenPayItsAmount() {
        val id = standIn.server.issueQrInvoice("Corner Shop", BigDecimal("12.50"), "EUR")
        val due = api.fetchPendingValroLix(id).blockingGet().right().amount
        assertEquals(0, BigDecimal("12.50").compareTo(due.value))
        assertEquals(Currency.EUR, due.currency)
        val before = account.balance()
        pay(id, due).right()
        assertEquals(0, before.subtract(BigDecimal("12.50")).compareTo(account.balance()))
        assertEquals("BILLING_IDENTIFIER_NOT_FOUND", api.fetchPendingValroLix(id).blockingGet().leftCode())
        assertEquals("BILLING_IDENTIFIER_NOT_FOUND", pay(id, due).leftCode())
    }

    @Test
    fun aWrongPinOrTooLittleMoneyPaysNothing() {
        val id = standIn.server.issueQrInvoice("Corner Shop", BigDecimal("500.00"), "EUR")
        val before = account.balance()
        assertEquals("INCORRECT_PIN", pay(id, eur("500.00"), "9999").leftCode())
        assertEquals("NOT_ENOUGH_FUNDS", pay(id, eur("500.00")).leftCode())
        assertEquals(0, before.compareTo(account.balance()))
        assertEquals(0, BigDecimal("500.00").compareTo(api.fetchPendingValroLix(id).blockingGet().right().amount.value))
    }
}
