package com.galnobex.topup

import com.galnobex.start.tapShown
import android.content.Context
import android.net.ConnectivityManager
import android.os.Bundle
import android.util.Base64
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.test.core.app.ApplicationProvider
import androidx.test.platform.app.InstrumentationRegistry
import app.databinding.OnboardingBinding
import app.databinding.PelleLioBinding5
import app.topup2.TopUpWithCardFragment
import com.galnobex.R
import com.galnobex.freemium.upgrade_to_paid_prompt.free_top_ups_prompt.ui.IxroVioPromptActivity
import com.galnobex.notification.firebase.service.FCMListenerService
import com.galnobex.start.StandInApp
import com.galnobex.start.StartRun
import com.galnobex.transfers.TransfersStandIn
import com.galnobex.ui.navigation.view.NavigationActivity
import com.galnobex.ui.payment.add_credit_card.view.AddCreditCardActivity
import com.galnobex.ui.payment.top_up.TopUpActivity
import com.galnobex.wallet_dashboard.ui.PelleLioFragment
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.JsonParser
import kotlinx.coroutines.flow.first
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import preferences.BasePreferences
import java.math.BigDecimal

/** Top up with a saved bank card: amount → fee preview → the bank's 3-D Secure page in the WebView → its answer by push → the wallet credited and the success screen. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInApp::class)
class TopUpWithCardTest {
    private val galnoBex = ApplicationProvider.getApplicationContext<StandInApp>()
    private val standIn = TransfersStandIn(galnoBex.server)

    @After fun tearDown() = standIn.stop()

    private fun waitFor(millis: Long = 10_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + millis
        while (!done() && System.currentTimeMillis() < end) StartRun.idle(200)
        assertTrue(done())
    }

    /** Saves a card (4111 1111 1111 1111) to [account] and returns its token. */
    private fun saveCard(account: TransfersStandIn.Account): String {
        val saved = account.call("POST", "pas/credit-card", """{"cardNumber":"4111111111111111","cardholderNames":"Test User","expirationMonth":"12","expirationYear":"2035"}""")
        return JsonParser.parseString(saved).asJsonObject.getAsJsonObject("creditCard").get("cardToken").asString
    }

    /** Home's Top up, signed in as [account], until the card page shows [shown]: the page's activity and fragment. */
    private fun openCardPage(account: TransfersStandIn.Account, shown: String): Pair<TopUpActivity, TopUpWithCardFragment> {
        val graph = galnoBex.component as app.di2.AppComponent
        com.galnobex.GalnoBex.instance.walletManager.cardModule.setWalletState(com.galnobex.mpsdk.api.io.CardStatus.ENABLED)

        // Home's Top up opens the card page (as in ChooseTopUpTest, once the app's connectivity says it is online).
        BasePreferences(galnoBex).putUserToken(account.token)
        val home = Robolectric.buildActivity(NavigationActivity::class.java).setup().get()
        StartRun.idle(2_000)
        val connectivity = home.getSystemService(ConnectivityManager::class.java)
        val status = graph.connectivityStatusProvider.get()
        waitFor {
            shadowOf(connectivity).networkCallbacks.forEach { it.onAvailable(connectivity.activeNetwork!!) }
            kotlinx.coroutines.runBlocking { status.isConnected().first() }
        }
        val dashboard = home.supportFragmentManager.findFragmentById(R.id.nav_host_container) as PelleLioFragment
        DataBindingUtil.getBinding<PelleLioBinding5>(dashboard.requireView())!!.receiveButton.tapShown()
        val top = StartRun.launch(StartRun.nextStarted(15_000)!!) as TopUpActivity
        lateinit var fragment: TopUpWithCardFragment
        waitFor {
            top.supportFragmentManager.fragments.filterIsInstance<TopUpWithCardFragment>().firstOrNull { it.view != null }?.let { fragment = it }
            StartRun.texts(top.window.decorView).contains(shown)
        }
        return top to fragment
    }

    /** Pays 80 on the card [page] through the bank's page, which posts back to the gateway: that page's HTML. */
    private fun payOnTheBankPage(page: OnboardingBinding): String {
        // An amount: the server's fee for it is previewed before paying.
        page.inputText.setText("80")
        waitFor { page.footerText.text.contains("0.80") && page.nextButton.isEnabled }
        page.nextButton.tapShown()

        // The bank's page opens in the WebView; it posts back to the gateway's return address, which the page's client watches.
        val web = page.webView
        waitFor { web.visibility == View.VISIBLE && shadowOf(web).lastLoadData != null }
        val html = String(Base64.decode(shadowOf(web).lastLoadData.data, Base64.DEFAULT))
        val client = shadowOf(web).webViewClient
        // The client's first load is the page handed to it; the next ones are the page's own requests.
        client.onLoadResource(web, "about:blank")
        client.onLoadResource(web, "https://beta.wallet-gateway.example/wallet/payment/3d/card")
        return html
    }

    /** The card page's add-a-card entry (no card saved yet) and the list's add tile (beside a saved card) open adding a card. */
    @Test
    fun addCardEntryAndTileOpenAddingACard() {
        val account = standIn.verified()
        val addCard = galnoBex.getString(R.string.add_card_button)
        val (top, fragment) = openCardPage(account, addCard)
        val entry = DataBindingUtil.getBinding<OnboardingBinding>(fragment.requireView())!!.includedContent.root
        assertTrue(entry.findViewById<View>(R.id.ivCardsLogos).let { it.isShown && it.width > 0 && it.height > 0 })
        entry.findViewById<View>(R.id.tvAddCard).tapShown()
        assertEquals(AddCreditCardActivity::class.java.name, StartRun.nextStarted(5_000)?.component?.className)
        top.finish()

        // With a card saved, the list's first tile adds another.
        saveCard(account)
        val (_, listed) = openCardPage(account, "**** 1111")
        val list = DataBindingUtil.getBinding<OnboardingBinding>(listed.requireView())!!.itemsList
        // The list opens on the saved card; a swipe back brings the add tile before it into view.
        waitFor { list.scrollToPosition(0); StartRun.idle(200); (list.findViewHolderForAdapterPosition(0)?.itemView?.left ?: -1) >= 0 }
        val tile = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertTrue(tile.findViewById<View>(R.id.ivCardsLogos).let { it.width > 0 && it.height > 0 })
        tile.findViewById<View>(R.id.tvAddCard).tapShown()
        assertEquals(AddCreditCardActivity::class.java.name, StartRun.nextStarted(5_000)?.component?.className)
    }

    @Test
    fun savedCardTopUpPassesTheBankPageAndCreditsTheWallet() {
        val account = standIn.verified()
        val cardToken = saveCard(account)
        galnoBex.server.requireThreeDSecure(account.phone, cardToken)
        val (top, fragment) = openCardPage(account, "**** 1111")
        val page = DataBindingUtil.getBinding<OnboardingBinding>(fragment.requireView())!!

        // Listing the card asks nothing of it (its remove dialog opens from its own menu only).
        assertTrue(org.robolectric.shadows.ShadowDialog.getShownDialogs().none { it.isShowing })
        val html = payOnTheBankPage(page)
        assertTrue(html, html.contains("80 EUR"))
        val md = Regex("name=\"MD\" value=\"([^\"]+)\"").find(html)!!.groupValues[1]
        StartRun.idle(500)
        assertEquals(View.GONE, page.webView.visibility)
        assertEquals(0, BigDecimal.ZERO.compareTo(account.balance()))

        // The gateway hears the bank's approval and the server tells the app by push.
        val push = galnoBex.server.finishThreeDSecure(md, true)
        val service = Robolectric.buildService(FCMListenerService::class.java).create().get()
        service.onMessageReceived(RemoteMessage(Bundle().apply { push.forEach { (k, v) -> putString(k, v) } }))
        // The page's state dialogs (loading, success) are shown in its own fragment manager.
        fun stateTexts() = fragment.childFragmentManager.fragments.filterIsInstance<DialogFragment>()
            .flatMap { d -> d.dialog?.window?.decorView?.let { StartRun.texts(it) } ?: d.view?.let { StartRun.texts(it) }.orEmpty() }
        waitFor(30_000) { stateTexts().contains(top.getString(R.string.top_up_successful)) }
        assertEquals(0, BigDecimal("79.20").compareTo(account.balance()))

        // Its "Learn more" opens the free top-ups prompt, which offers the top-up plan.
        val success = fragment.childFragmentManager.fragments.filterIsInstance<DialogFragment>().first { it.dialog?.isShowing == true }
        StartRun.tapLabel(success.dialog!!.window!!.decorView, top.getString(R.string.learn_more))
        val prompt = StartRun.launch(StartRun.nextStartedOf(IxroVioPromptActivity::class.java, 10_000)!!)
        waitFor { StartRun.texts(prompt.window.decorView).contains(top.getString(R.string.plans_TOP_UP_title)) }
        assertTrue(top.getString(R.string.plans_BANK_TRANSFER_title) !in StartRun.texts(prompt.window.decorView))
    }

    /**
     * For a user already shown the free top-ups prompt twice, the success closes itself after its delay, also when
     * the user has left the app before then (the page's state saved).
     */
    @Test
    fun successClosesItselfAfterTheUserLeftTheApp() {
        galnoBex.getSharedPreferences("shared-prefs-free-top-ups-prompt", Context.MODE_PRIVATE).edit().putInt("key-prompt-count", 2).commit()
        val account = standIn.verified()
        val cardToken = saveCard(account)
        galnoBex.server.requireThreeDSecure(account.phone, cardToken)
        val (top, fragment) = openCardPage(account, "**** 1111")
        val html = payOnTheBankPage(DataBindingUtil.getBinding<OnboardingBinding>(fragment.requireView())!!)
        val md = Regex("name=\"MD\" value=\"([^\"]+)\"").find(html)!!.groupValues[1]
        val push = galnoBex.server.finishThreeDSecure(md, true)
        Robolectric.buildService(FCMListenerService::class.java).create().get()
            .onMessageReceived(RemoteMessage(Bundle().apply { push.forEach { (k, v) -> putString(k, v) } }))
        fun success() = fragment.childFragmentManager.fragments.filterIsInstance<DialogFragment>()
            .firstOrNull { d -> d.dialog?.window?.decorView?.let { StartRun.texts(it) }.orEmpty().contains(top.getString(R.string.top_up_successful)) }
        waitFor(30_000) { success() != null }
        val shown = success()!!

        // The user goes home at once: the system pauses the page, saves its state and stops it; then the delay passes.
        val system = InstrumentationRegistry.getInstrumentation()
        system.callActivityOnPause(top)
        system.callActivityOnSaveInstanceState(top, Bundle())
        system.callActivityOnStop(top)
        StartRun.idleFor(1_000)
        assertTrue(!shown.isAdded)
    }

    /** The phone turns while the success shows, before its delay has passed: the success made again offers its Close button, which closes it. */
    @Test
    fun successMadeAgainAfterThePhoneTurnsCanBeClosed() {
        galnoBex.getSharedPreferences("shared-prefs-free-top-ups-prompt", Context.MODE_PRIVATE).edit().putInt("key-prompt-count", 2).commit()
        val account = standIn.verified()
        val cardToken = saveCard(account)
        galnoBex.server.requireThreeDSecure(account.phone, cardToken)
        val (top, fragment) = openCardPage(account, "**** 1111")
        val html = payOnTheBankPage(DataBindingUtil.getBinding<OnboardingBinding>(fragment.requireView())!!)
        val md = Regex("name=\"MD\" value=\"([^\"]+)\"").find(html)!!.groupValues[1]
        val push = galnoBex.server.finishThreeDSecure(md, true)
        Robolectric.buildService(FCMListenerService::class.java).create().get()
            .onMessageReceived(RemoteMessage(Bundle().apply { push.forEach { (k, v) -> putString(k, v) } }))
        waitFor(30_000) { fragment.childFragmentManager.fragments.filterIsInstance<DialogFragment>()
            .any { d -> d.dialog?.window?.decorView?.let { StartRun.texts(it) }.orEmpty().contains(top.getString(R.string.top_up_successful)) } }

        top.recreate()
        StartRun.idleFor(1_000)
        val success = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        assertTrue(StartRun.texts(success.window!!.decorView).contains(top.getString(R.string.top_up_successful)))
        success.findViewById<View>(R.id.btnPrimary).tapShown()
        StartRun.idle()
        assertTrue(!success.isShowing)
    }
}
