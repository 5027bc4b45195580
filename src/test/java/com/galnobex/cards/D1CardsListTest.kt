package com.galnobex.cards

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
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
import com.galnobex.ui.navigation.view.NavigationActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import preferences.BasePreferences

/** D1: open Cards → the cards page shows the issued virtual card with its status, an offer of a physical card, and caches the cards. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInApp::class)
class D1CardsListTest {
    private val standIn = CardsStandIn(ApplicationProvider.getApplicationContext<StandInApp>().server)

    @After
    fun stop() = standIn.stop()

    @Test
    fun cardsPageShowsTheIssuedCardAndTheCacheKeepsIt() {
        val app = ApplicationProvider.getApplicationContext<StandInApp>()
        val account = standIn.signUp()
        account.topUp(50)
        val issued = account.issueVirtualCard()
        BasePreferences(app).putUserToken(account.token)

        // The cards page on the home screen, as the wallet tab's pager makes it.
        val home = Robolectric.buildActivity(NavigationActivity::class.java).setup().get()
        val page = PaymentCardsFragment()
        home.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        val end = System.currentTimeMillis() + 15_000
        while (page.viewModel.visibleCards.value == null && System.currentTimeMillis() < end) StartRun.idle(100)

        val shown = page.viewModel.visibleCards.value!!.map { it.cardLiveData.value }
        assertEquals(2, shown.size)
        val virtual = shown[0] as ExistingVirtualCardListItemData
        assertEquals(issued.token, virtual.card.token)
        assertEquals(PaymentCardDataResponse.Status.ACTIVE, virtual.status)
        assertTrue(shown[1] is EmptyPhysicalCardListItemData)
        StartRun.idle()
        val list = DataBindingUtil.getBinding<PaymentCardsBinding>(page.requireView())!!.secondList
        assertEquals(2, list.adapter!!.itemCount)
        // The list is as high as its rows: each text a card's row shows has its place (the page scrolls), not 0 px.
        fun shownTexts(v: View): List<TextView> = when {
            !v.isShown -> emptyList()
            v is TextView -> listOf(v)
            v is ViewGroup -> (0 until v.childCount).flatMap { shownTexts(v.getChildAt(it)) }
            else -> emptyList()
        }
        val rowTexts = shownTexts(list)
        assertTrue(rowTexts.isNotEmpty())
        rowTexts.forEach { assertTrue("${it.text}: ${it.width}x${it.height}", it.width > 0 && it.height > 0) }
        // The physical card offer's button reads its action.
        assertTrue(StartRun.texts(page.requireView()).toString(), app.getString(R.string.order_physical_card) in StartRun.texts(page.requireView()))

        // The list went to the program's card cache.
        val cache = ((app.component as AppComponent).paymentCardsServiceProvider.get() as PaymentCardsRepository).cardsCache
        assertEquals(listOf(issued.token), cache.read().blockingGet()!!.map { it.token })
    }
}
