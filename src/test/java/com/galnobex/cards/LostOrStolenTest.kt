package com.galnobex.cards

import com.galnobex.start.tapShown
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.test.core.app.ApplicationProvider
import app.databinding.PaymentCardsBinding
import app.payment.observers.PaymentCardsFragment
import com.afollestad.materialdialogs.DialogAction
import com.galnobex.R
import com.afollestad.materialdialogs.MaterialDialog
import com.galnobex.domain.payments.cards.model.PaymentCardDataResponse.Status
import com.galnobex.payment_cards.ui.cards_list.item.EmptyPhysicalCardListItemData
import com.galnobex.payment_cards.ui.cards_list.item.ExistingPhysicalCardListItemData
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
import org.robolectric.shadows.ShadowDialog
import preferences.BasePreferences

/** On the cards page, the physical card's switch freezes it; report it lost or stolen (confirmed) → blocked; its switch then unblocks it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInApp::class)
class LostOrStolenTest {
    private val standIn = CardsStandIn(ApplicationProvider.getApplicationContext<StandInApp>().server)

    @After
    fun stop() = standIn.stop()

    private fun waitUntil(millis: Long, done: () -> Boolean) {
        val end = System.currentTimeMillis() + millis
        while (!done() && System.currentTimeMillis() < end) StartRun.idle(100)
    }

    private fun tap(view: View) {
        assertTrue("shown ${view.isShown}, enabled ${view.isEnabled}", view.isShown && view.isEnabled)
        view.tapShown()
    }

    @Test
    fun reportBlocksTheCardUntilItIsUnblocked() {
        val app = ApplicationProvider.getApplicationContext<StandInApp>()
        val account = standIn.signUp()
        account.topUp(50)
        val ordered = account.orderPhysicalCard()
        val card = account.activateCard(ordered.token)
        BasePreferences(app).putUserToken(account.token)
        fun serverStatus() = account.cards().single { it.token == card.token }.status

        // The cards page, opened from a home (wallet tab, Payments); the active physical card's controls are the page's header.
        fun controls(page: PaymentCardsFragment) = DataBindingUtil.getBinding<PaymentCardsBinding>(page.requireView())!!.header.secondSection
        fun openPage(): PaymentCardsFragment {
            val page = openCardsPage(Robolectric.buildActivity(NavigationActivity::class.java).setup().get())
            waitUntil(15_000) { page.viewModel.visibleCards.value.orEmpty().any { (it.cardLiveData.value as? ExistingPhysicalCardListItemData)?.card?.token == card.token } }
            // The page shows the card's controls after the list's rows bind.
            waitUntil(15_000) { DataBindingUtil.getBinding<PaymentCardsBinding>(page.requireView())!!.executePendingBindings(); controls(page).toggle.isShown }
            return page
        }

        // The active card's switch freezes it; the frozen card's controls then offer the report.
        val reported = openPage()
        tap(controls(reported).toggle)
        waitUntil(15_000) { serverStatus() == Status.BLOCKED && controls(reported).titleText.isShown }
        assertEquals(Status.BLOCKED, serverStatus())
        assertEquals(app.getString(R.string.report_card_as_stolen_lost), controls(reported).titleText.text.toString())
        // Report lost or stolen, confirmed in its dialog: the card is blocked, and the open page offers a new one.
        tap(controls(reported).titleText)
        waitUntil(15_000) { ShadowDialog.getLatestDialog() is MaterialDialog }
        tap((ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(DialogAction.POSITIVE))
        waitUntil(15_000) { serverStatus() == Status.BLOCKED }
        assertEquals(Status.BLOCKED, serverStatus())
        waitUntil(15_000) { reported.viewModel.visibleCards.value.orEmpty().any { it.cardLiveData.value is EmptyPhysicalCardListItemData } }
        assertTrue(reported.viewModel.visibleCards.value!!.none { it.cardLiveData.value is ExistingPhysicalCardListItemData })

        // Opened again, the page shows the blocked card; its switch unblocks it.
        val page = openPage()
        tap(controls(page).toggle)
        waitUntil(15_000) { serverStatus() == Status.ACTIVE }
        assertEquals(Status.ACTIVE, serverStatus())
        waitUntil(5_000) { page.viewModel.visibleCards.value.orEmpty().any { (it.cardLiveData.value as? ExistingPhysicalCardListItemData)?.status == Status.ACTIVE } }
        assertEquals(Status.ACTIVE, page.viewModel.visibleCards.value!!.firstNotNullOf { it.cardLiveData.value as? ExistingPhysicalCardListItemData }.status)
    }
}
