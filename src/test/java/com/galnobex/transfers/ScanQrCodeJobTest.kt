package com.galnobex.transfers

import android.app.Application
import api.p2p.PeerToPeerApi
import app.branch.BranchApi
import app.wallet.balance.BalanceFlowHolder
import app.wallet.balance.BalanceFlowProvider
import app.wallet.balance.WalletBalanceRepository
import app.wallet.balance.WalletBalanceSource
import branch.BranchAdapter
import com.galnobex.branch.domain.model.BranchLinkContentMetaData
import com.galnobex.cards.right
import com.galnobex.peer_to_peer.data.network.contract.SendMoneyRequestBody
import deeplink.GenerateBranchDeepLinkUseCase
import deeplink2.DeepLinkDependencies
import deeplink2.DeepLinkToActionMapper
import deeplink2.NoAction
import deeplink2.QrPaymentAction
import deeplink2.QrScanPaymentRequested
import money.Currency
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import payment.provider.PaymentProvider
import java.math.BigDecimal

/** T6: a scanned payment QR code (a Branch link) resolved and turned into the matching flow by the app's mapper, then paid. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ScanQrCodeJobTest {
    private val standIn = TransfersStandIn()

    @After
    fun stop() = standIn.stop()

    private val key = "key_standin_branch"

    /** The wallet balances are not read while a scan is mapped. */
    private val noBalances = object : WalletBalanceRepository {
        override fun loadBalances(forceRefresh: Boolean, withCache: Boolean) = throw UnsupportedOperationException()
        override fun observeBalances(forceRefresh: Boolean) = throw UnsupportedOperationException()
        override fun clear() = throw UnsupportedOperationException()
    }

    private fun scan(branch: BranchApi, link: String) =
        DeepLinkToActionMapper(DeepLinkDependencies(BranchAdapter(branch), BalanceFlowHolder(BalanceFlowProvider(WalletBalanceSource(noBalances)))))(
            branch.getDeepLink(link, key).blockingGet().right().data!! to Currency.EUR)

    @Test
    fun aFriendsPaymentQrCodeOpensAP2pPaymentToThemForTheAmount() {
        val friend = standIn.activated()
        val me = standIn.activated()
        me.topUp(50)
        val branch = me.create(BranchApi::class.java)
        val link = GenerateBranchDeepLinkUseCase(branch).generate(key, "req-1", BranchLinkContentMetaData("qr payment", "QR Code payment", "", "",
            "qr_payment", "7.00", Currency.EUR, friend.phone, "Ivan", "PHYRE", "req-1")).blockingGet().right().url

        val action = scan(branch, link) as QrPaymentAction
        assertEquals(friend.phone, action.number)
        assertEquals(PaymentProvider.PHYRE, action.brand)
        assertEquals(0, BigDecimal("7.00").compareTo(action.money!!.value))

        me.create(PeerToPeerApi::class.java).sendMoney(SendMoneyRequestBody(action.money!!, action.brand, "qr", action.number!!, "1234")).blockingGet().right()
        assertEquals(0, BigDecimal("7").compareTo(friend.balance()))
    }

    @Test
    fun aMerchantsQrCodeOpensItsWebPaymentAndAnUnknownLinkDoesNothing() {
        val me = standIn.activated()
        val branch = me.create(BranchApi::class.java)
        val merchant = me.call("POST", "v1/url", """{"branch_key":"$key","alias":"shop-pay","data":{"~feature":"payment","~channel":"webpayments",
            "merchant_id":"shop-1","payment_id":"p-9","${'$'}og_title":"Book Shop","iban":"","recipient":""}}""")
        val request = scan(branch, com.google.gson.JsonParser.parseString(merchant).asJsonObject.get("url").asString) as QrScanPaymentRequested
        assertEquals("shop-1", request.merchantId)
        assertEquals("p-9", request.paymentId)
        assertEquals("Book Shop", request.merchantName)

        val other = me.call("POST", "v1/url", """{"branch_key":"$key","alias":"other","data":{"iban":"","recipient":""}}""")
        assertSame(NoAction, scan(branch, com.google.gson.JsonParser.parseString(other).asJsonObject.get("url").asString))
    }
}
