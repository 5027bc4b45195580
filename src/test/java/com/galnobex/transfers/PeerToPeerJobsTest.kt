package com.galnobex.transfers

import android.app.Application
import api.p2p.PeerToPeerApi
import com.galnobex.cards.leftCode
import com.galnobex.cards.right
import com.galnobex.domain.money.Money
import com.galnobex.peer_to_peer.data.network.contract.SendMoneyRequestBody
import money.Currency
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import payment.provider.PaymentProvider
import java.math.BigDecimal

/** T1 (send money to a phone contact) through the app's P2P API (T2 and T3 go through their screens: T2InviteSendScreenTest, T3DonationScreenTest). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PeerToPeerJobsTest {
    private val standIn = TransfersStandIn()

    @After
    fun stop() = standIn.stop()

    private fun send(api: PeerToPeerApi, amount: String, phone: String, pin: String? = "1234") =
        api.sendMoney(SendMoneyRequestBody(Money(BigDecimal(amount), Currency.EUR), PaymentProvider.PHYRE, "lunch", phone, pin)).blockingGet()

    @Test
    fun moneySentToARegisteredContactArrivesAtOnce() {
        val sender = standIn.activated()
        val friend = standIn.activated()
        sender.topUp(100)

        val response = send(sender.create(PeerToPeerApi::class.java), "15", friend.phone).right()
        assertTrue(response.existingRecipient)
        assertEquals(0, BigDecimal("84").compareTo(sender.balance()))
        assertEquals(0, BigDecimal("15").compareTo(friend.balance()))
    }

    @Test
    fun pendingMoneyIsPaidOutWhenTheRecipientJoins() {
        val sender = standIn.activated()
        sender.topUp(100)
        val newcomer = standIn.signUp()
        send(sender.create(PeerToPeerApi::class.java), "10", newcomer.phone).right()

        newcomer.activate()
        assertEquals(0, BigDecimal("10").compareTo(newcomer.balance()))
    }

    @Test
    fun anUnverifiedSenderIsLimitedAndAWrongPinIsRefused() {
        val sender = standIn.activated()
        sender.topUp(400)
        sender.topUp(400)
        val friend = standIn.activated()
        val api = sender.create(PeerToPeerApi::class.java)

        assertEquals("UNVERIFIED_USER_LIMIT_REACHED", send(api, "600", friend.phone).leftCode())
        assertEquals("INCORRECT_PIN", send(api, "10", friend.phone, pin = "9999").leftCode())
        assertEquals(0, BigDecimal("792").compareTo(sender.balance()))
        assertEquals(0, BigDecimal.ZERO.compareTo(friend.balance()))
    }
}
