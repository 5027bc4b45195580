package com.galnobex.cards

import com.galnobex.start.tapShown
import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.test.core.app.ApplicationProvider
import app.databinding.PaymentCardsBinding
import com.galnobex.R
import com.galnobex.core.daldalix.GenericErrorFragment
import com.galnobex.payment_cards.renew.ui.RenewPaymentCardActivity
import com.galnobex.payment_cards.ui.cards_list.item.ExistingVirtualCardListItemData
import com.galnobex.start.StandInApp
import com.galnobex.start.StartRun
import com.galnobex.ui.navigation.view.NavigationActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import preferences.BasePreferences
import com.galnobex.domain.payments.cards.model.PaymentCardDataResponse
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import payments.cards.digital.ExpiringCardFilter
import payments.cards.digital.ExpiryFlagMapper
import java.time.YearMonth

/** A card near its expiry is renewed; the new card replaces it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RenewCardTest {
    /**
     * Used directly only by the first test; the other tests build their own CardsStandIn on
     * app.server, yet stop still runs on this one after each test.
     */
    private val standIn = CardsStandIn()

    /**
     * JUnit runs this after every test, whether it passed or failed.
     */
    @After
    fun stop() = standIn.stop()

    @Test
    fun aFreshCardIsNotExpiringButAnExpiredOneIsFlagged() {
        val account = standIn.signUp()
        account.topUp(50)
        val card = account.issueVirtualCard()
        // A freshly issued card, passed as a one-element list, must give an empty result, so it
        // does not count as expiring.
        assertEquals(emptyList<PaymentCardDataResponse>(), ExpiringCardFilter(listOf(card)))

        // One month before the current month puts the expiry in the past, so the reloaded card
        // must carry status EXPIRED and a true second value from ExpiryFlagMapper.
        standIn.server.setCardExpiry(account.phone, card.token, YearMonth.now().minusMonths(1))
        // single also asserts that the account holds exactly one card.
        val expired = account.cards().single()
        assertEquals(PaymentCardDataResponse.Status.EXPIRED, expired.status)
        assertTrue(ExpiryFlagMapper(expired).second)
    }

    /**
     * Checks done before each idle, so a condition that is already true returns at once. Otherwise
     * it advances the looper in 100 ms steps until done holds or the wall-clock time runs out; for
     * example, waitUntil(15_000) gives up 15 s after the call. A timeout does not throw: the
     * assertion that follows reports the failure.
     */
    private fun waitUntil(millis: Long, done: () -> Boolean) {
        val end = System.currentTimeMillis() + millis
        while (!done() && System.currentTimeMillis() < end) StartRun.idle(100)
    }

    @Test
    @Config(application = StandInApp::class)
    fun theCardsPagesPromptRenewsTheExpiringVirtualCard() {
        // Under StandInApp, app.server is the server the app itself calls, so the account below
        // must be created on it.
        val app = ApplicationProvider.getApplicationContext<StandInApp>()
        val account = CardsStandIn(app.server).signUp()
        account.topUp(50)
        val card = account.issueVirtualCard()
        BasePreferences(app).putUserToken(account.token)

        // The cards page on the home screen, opened once while the card is far from its expiry, which the list cached.
        val first = openCardsPage(Robolectric.buildActivity(NavigationActivity::class.java).setup().get())
        // Loaded while the card is still far from expiry, so the second opening has to show the
        // server's new expiry rather than this earlier state.
        waitUntil(15_000) { first.viewModel.visibleCards.value.orEmpty().any { (it.cardLiveData.value as? ExistingVirtualCardListItemData)?.card?.token == card.token } }

        // The card nears its expiry at the server; the page opened again: the virtual card's controls offer its renewal.
        app.server.setCardExpiry(account.phone, card.token, YearMonth.now().plusMonths(1))
        // A fresh home activity is built, so the cards page is created and loaded again.
        val home = Robolectric.buildActivity(NavigationActivity::class.java).setup().get()
        val page = openCardsPage(home)
        // Returns the first virtual card item on the page; it is reused later to see the renewed
        // card replace the old one.
        val shown = { page.viewModel.visibleCards.value.orEmpty().firstNotNullOfOrNull { it.cardLiveData.value as? ExistingVirtualCardListItemData } }
        waitUntil(15_000) { shown()?.card?.token == card.token }
        val binding = DataBindingUtil.getBinding<PaymentCardsBinding>(page.requireView())!!
        // Flushes pending binding updates so the footer reflects the view model's latest card
        // before the prompt's state is read.
        binding.executePendingBindings()
        val prompt = binding.footer.bodyView.paymentPrompt.component.iconButton
        // The message reports both flags when the prompt is hidden or disabled.
        assertTrue("shown ${prompt.isShown}, enabled ${prompt.isEnabled}", prompt.isShown && prompt.isEnabled)
        prompt.tapShown()
        // Lets the click's handling run, so the activity start it causes is recorded on the home's
        // shadow.
        StartRun.idle()

        // The renewal screen renews the card; back on the page, the new card takes its place.
        val renewal = shadowOf(home).nextStartedActivityForResult
        // The start recorded by the prompt must target the renewal screen.
        assertEquals(RenewPaymentCardActivity::class.java.name, renewal.intent.component?.className)
        // Robolectric records the start without launching it, so the screen is built here from the
        // recorded intent.
        val screen = Robolectric.buildActivity(RenewPaymentCardActivity::class.java, renewal.intent).setup().get()
        fun serverCards() = account.cards()
        // Renewal is done once the old token is gone from the server's card list.
        waitUntil(15_000) { serverCards().none { it.token == card.token } }
        // single requires exactly one card to be left: the replacement.
        val renewed = serverCards().single()
        assertFalse(renewed.nearExpirationDate)
        // Either state ends the wait; the next line requires RESULT_OK in both cases.
        waitUntil(5_000) { screen.isFinishing || shadowOf(screen).resultCode == Activity.RESULT_OK }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        // The success state's "Awesome" closes the renewal screen.
        StartRun.idle()
        val awesome = screen.findViewById<Button>(R.id.btnPrimary)
        assertTrue(awesome.isShown && awesome.isEnabled && awesome.text == app.getString(R.string.awesome))
        awesome.tapShown()
        assertTrue(screen.isFinishing)
        // The result is not routed back on its own, so RESULT_OK is handed to the home here,
        // letting the page react and reload its cards.
        shadowOf(home).receiveResult(renewal.intent, Activity.RESULT_OK, null)
        // The page must now show the renewed token where the old card was.
        waitUntil(15_000) { shown()?.card?.token == renewed.token }
        assertEquals(renewed.token, shown()?.card?.token)
    }

    @Test
    @Config(application = StandInApp::class)
    fun theRenewalScreenTurnedWhileRenewingRenewsTheCardOnce() {
        val app = ApplicationProvider.getApplicationContext<StandInApp>()
        val account = CardsStandIn(app.server).signUp()
        account.topUp(50)
        val card = account.issueVirtualCard()
        // Expiry is set to next month before the page opens, so the renewal prompt is offered on
        // the first visit.
        app.server.setCardExpiry(account.phone, card.token, YearMonth.now().plusMonths(1))
        BasePreferences(app).putUserToken(account.token)
        val home = Robolectric.buildActivity(NavigationActivity::class.java).setup().get()
        val page = openCardsPage(home)
        waitUntil(15_000) { page.viewModel.visibleCards.value.orEmpty().any { (it.cardLiveData.value as? ExistingVirtualCardListItemData)?.card?.token == card.token } }
        DataBindingUtil.getBinding<PaymentCardsBinding>(page.requireView())!!.apply { executePendingBindings() }
            .footer.bodyView.paymentPrompt.component.iconButton.tapShown()
        StartRun.idle()
        // The intent the prompt tap recorded, used to build the renewal screen.
        val renewal = shadowOf(home).nextStartedActivityForResult

        // The phone is turned while the renewal is on its way: the screen made again sends no second one.
        app.server.hold("POST", "payment-cards/${card.token}/reissue")
        // setup starts the screen, which sends the reissue request; the hold keeps it pending.
        val controller = Robolectric.buildActivity(RenewPaymentCardActivity::class.java, renewal.intent).setup()
        StartRun.idle(1_000)
        // recreate replaces the activity as on a configuration change and returns the new
        // instance, which is the one checked from here on.
        val screen = controller.recreate().get()
        val shown = mutableListOf<Fragment>()
        // Records each fragment whose view is created from now on in the new activity's manager;
        // false leaves out nested child fragments.
        screen.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?) { shown += f }
        }, false)
        StartRun.idle(1_000)
        // Only now does the held reissue answer, reaching the recreated screen.
        app.server.release("POST", "payment-cards/${card.token}/reissue")
        waitUntil(5_000) { shadowOf(screen).resultCode == Activity.RESULT_OK }
        StartRun.idle(1_000)
        val awesome = screen.findViewById<Button>(R.id.btnPrimary)
        assertTrue(awesome != null && awesome.isShown && awesome.text == app.getString(R.string.awesome))
        // Any error fragment shown on the recreated screen would be in shown; there must be none.
        assertEquals(emptyList<Fragment>(), shown.filterIsInstance<GenericErrorFragment>())
    }
}
