package com.galnobex.cards

import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.test.core.app.ApplicationProvider
import app.cards.store.PaymentCardsRepository
import app.di2.AppComponent
import app.databinding.PaymentCardsBinding
import app.payment.observers.PaymentCardsFragment
import com.galnobex.R
import com.galnobex.domain.payments.cards.model.PaymentCardDataResponse
import com.galnobex.payment_cards.ui.cards_list.item.EmptyPhysicalCardListItemData
import com.galnobex.payment_cards.ui.cards_list.item.ExistingVirtualCardListItemData
import com.galnobex.start.StandInApp
import com.galnobex.start.StartRun
import com.galnobex.start.tapShown
import com.galnobex.ui.navigation.view.NavigationActivity
import com.galnobex.ui.wallet.WalletMainFragment
import com.google.android.material.tabs.TabLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import preferences.BasePreferences

/** Open Cards → the cards page shows the issued virtual card with its status, an offer of a physical card, and caches the cards. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInApp::class)
class CardsListTest {
    /**
     * Built on StandInApp's server, so accounts made here are the ones the app's client sees. It
     * is stopped after each test.
     */
    private val standIn = CardsStandIn(ApplicationProvider.getApplicationContext<StandInApp>().server)

    @After
    fun stop() = standIn.stop()

    @Test
    fun cardsPageShowsTheIssuedCardAndTheCacheKeepsIt() {
        val app = ApplicationProvider.getApplicationContext<StandInApp>()
        val account = standIn.signUp()
        account.topUp(50)
        // Issued before the token is stored and the page opened, so the page's first load already
        // includes this card.
        val issued = account.issueVirtualCard()
        BasePreferences(app).putUserToken(account.token)

        // The cards page on the home screen: the wallet tab, then its Payments tab.
        val home = Robolectric.buildActivity(NavigationActivity::class.java).setup().get()
        val page = openCardsPage(home)
        val end = System.currentTimeMillis() + 15_000
        // Polls until the view model publishes its list or 15 s pass. On timeout the value stays
        // null and the !! below fails.
        while (page.viewModel.visibleCards.value == null && System.currentTimeMillis() < end) StartRun.idle(100)

        val shown = page.viewModel.visibleCards.value!!.map { it.cardLiveData.value }
        // Exactly two items: the virtual card at index 0, then the empty physical-card slot.
        assertEquals(2, shown.size)
        val virtual = shown[0] as ExistingVirtualCardListItemData
        assertEquals(issued.token, virtual.card.token)
        assertEquals(PaymentCardDataResponse.Status.ACTIVE, virtual.status)
        assertTrue(shown[1] is EmptyPhysicalCardListItemData)
        // Lets the adapter take the published list before its item count is read.
        StartRun.idle()
        assertEquals(2, DataBindingUtil.getBinding<PaymentCardsBinding>(page.requireView())!!.secondList.adapter!!.itemCount)
        // The physical card offer's button reads its action.
        assertTrue(StartRun.texts(page.requireView()).toString(), app.getString(R.string.order_physical_card) in StartRun.texts(page.requireView()))

        // The list went to the program's card cache.
        val cache = ((app.component as AppComponent).paymentCardsServiceProvider.get() as PaymentCardsRepository).cardsCache
        // blockingGet reads the cache synchronously. Only the virtual card's token is expected.
        assertEquals(listOf(issued.token), cache.read().blockingGet()!!.map { it.token })

        // Frozen at the server since: the page opened again asks the server, shows the card frozen and caches it so.
        account.call("POST", "payment-cards/${issued.token}/freeze", "{}")
        // A second NavigationActivity gives a new page and view model, so the status comes from a
        // fresh load rather than the first page's state.
        val again = openCardsPage(Robolectric.buildActivity(NavigationActivity::class.java).setup().get())
        val status = { again.viewModel.visibleCards.value.orEmpty().firstNotNullOfOrNull { it.cardLiveData.value as? ExistingVirtualCardListItemData }?.status }
        val until = System.currentTimeMillis() + 15_000
        // The server's freeze shows up as BLOCKED. The loop stops as soon as that status appears
        // or 15 s pass.
        while (status() != PaymentCardDataResponse.Status.BLOCKED && System.currentTimeMillis() < until) StartRun.idle(100)
        assertEquals(PaymentCardDataResponse.Status.BLOCKED, status())
        // Bindings are flushed so the toggle's text reflects the blocked status before it is
        // compared.
        val controls = DataBindingUtil.getBinding<PaymentCardsBinding>(again.requireView())!!.apply { executePendingBindings() }.footer.bodyView
        assertEquals(app.getString(R.string.unfreeze_card), controls.toggleSwitch.text.toString())
        // single() also checks that the cache still holds exactly one card, now stored as blocked.
        assertEquals(PaymentCardDataResponse.Status.BLOCKED, cache.read().blockingGet()!!.single().status)
    }
}

/** Opens the cards page as a user does: home's wallet tab, then its Payments tab; the page it shows. */
internal fun openCardsPage(home: NavigationActivity): PaymentCardsFragment {
    StartRun.idle()
    // The bottom bar's wallet tab swaps WalletMainFragment into nav_host_container. The idle that
    // follows gives it time to attach.
    home.findViewById<View>(R.id.tab_wallet).tapShown()
    StartRun.idle(2_000)
    val wallet = home.supportFragmentManager.findFragmentById(R.id.nav_host_container) as WalletMainFragment
    // Depth-first search of the view tree for the first TabLayout; null when there is none.
    fun tabs(v: View): TabLayout? = v as? TabLayout ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { tabs(g.getChildAt(it)) } }
    val tabLayout = tabs(wallet.requireView())!!
    (0 until tabLayout.tabCount).map { tabLayout.getTabAt(it)!! }.first { it.text == home.getString(R.string.payments) }.view.tapShown()
    StartRun.idle(1_000)
    // single() fails unless the Payments tab attached exactly one cards page to the wallet's child
    // fragment manager.
    return wallet.childFragmentManager.fragments.filterIsInstance<PaymentCardsFragment>().single()
}
