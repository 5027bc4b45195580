/*
 * Drives the cards page inside NavigationActivity against the app's server for a fresh account.
 * The first test tops up and reads the balance and the fee from the server. It taps the virtual
 * card's get button, checks that the confirm dialog names the fee, and confirms. It then checks
 * the new card on both the page and the server, and the lowered balance. The second test leaves
 * the balance empty and checks that the dialog's positive button starts TopUpActivity.
 */
package com.galnobex.cards

import com.galnobex.start.tapShown
import androidx.databinding.DataBindingUtil
import androidx.test.core.app.ApplicationProvider
import app.databinding.PaymentCardsBinding
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.galnobex.payment_cards.ui.cards_list.item.EmptyVirtualCardListItemData
import com.galnobex.payment_cards.ui.cards_list.item.ExistingVirtualCardListItemData
import com.galnobex.start.StandInApp
import com.galnobex.start.StartRun
import com.galnobex.ui.navigation.view.NavigationActivity
import com.google.gson.JsonParser
import org.junit.After
import android.view.View
import com.galnobex.ui.payment.top_up.TopUpActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import preferences.BasePreferences

/** The cards page's "get a virtual card" shows the issuing fee; confirming it issues the card, paid from the balance. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInApp::class)
class IssueVirtualCardTest {
    /**
     * Shares the server StandInApp started, and its init points ServerUrls at that server; it is
     * stopped after each test.
     */
    private val standIn = CardsStandIn(ApplicationProvider.getApplicationContext<StandInApp>().server)

    @After
    fun stop() = standIn.stop()

    /**
     * Polls done, idling 100 ms between checks. On time-out it returns quietly, so the assertion
     * after each wait is what fails.
     */
    private fun waitUntil(millis: Long, done: () -> Boolean) {
        val end = System.currentTimeMillis() + millis
        while (!done() && System.currentTimeMillis() < end) StartRun.idle(100)
    }

    /**
     * Fails with the view's shown and enabled state rather than tapping a view a user could not
     * reach.
     */
    private fun tap(view: View) {
        assertTrue("shown ${view.isShown}, enabled ${view.isEnabled}", view.isShown && view.isEnabled)
        view.tapShown()
    }

    @Test
    fun confirmingTheFeeIssuesTheVirtualCard() {
        val app = ApplicationProvider.getApplicationContext<StandInApp>()
        val account = standIn.signUp()
        account.topUp(50)
        val before = account.balance()
        // The fee is read from the server, so the checks don't hard-code an amount.
        val fee = JsonParser.parseString(account.call("GET", "payment-cards/virtual/fee", null)).asJsonObject.getAsJsonObject("fee").get("value").asBigDecimal
        BasePreferences(app).putUserToken(account.token)

        // The cards page, opened from home (wallet tab, Payments), offers a virtual card; its empty card's controls are in the page's footer.
        val page = openCardsPage(Robolectric.buildActivity(NavigationActivity::class.java).setup().get())
        val cards = { page.viewModel.visibleCards.value.orEmpty().map { it.cardLiveData.value } }
        waitUntil(15_000) { cards().any { it is EmptyVirtualCardListItemData } }
        val binding = DataBindingUtil.getBinding<PaymentCardsBinding>(page.requireView())!!
        waitUntil(15_000) { binding.executePendingBindings(); binding.footer.headerView.button.isShown }

        // Get the card, then confirm the fee in its dialog: it names the fee, not the balance.
        tap(binding.footer.headerView.button)
        waitUntil(15_000) { ShadowDialog.getLatestDialog() is MaterialDialog }
        val dialog = ShadowDialog.getLatestDialog() as MaterialDialog
        // toPlainString keeps the amounts out of exponent form, so the text search matches plain
        // digits.
        assertTrue(dialog.contentView!!.text.contains(fee.toPlainString()))
        assertFalse(dialog.contentView!!.text.contains(before.toPlainString()))
        tap(dialog.getActionButton(DialogAction.POSITIVE))

        // The new card takes the placeholder's place; the fee came off the balance.
        waitUntil(15_000) { cards().any { it is ExistingVirtualCardListItemData } }
        val issued = cards().filterIsInstance<ExistingVirtualCardListItemData>().single()
        assertNotNull(issued.maskedNumber)
        assertEquals(listOf(issued.card.token), account.cards().map { it.token })
        // compareTo ignores scale where equals does not. If the balance was 50.00 and the fee 2.5,
        // a balance of 47.5 still compares as 0.
        assertEquals(0, before.subtract(fee).compareTo(account.balance()))
    }

    @Test
    fun withoutBalanceTopUpOpensTheTopUp() {
        val app = ApplicationProvider.getApplicationContext<StandInApp>()
        // There is no top-up, so the new account's balance cannot cover the fee.
        BasePreferences(app).putUserToken(standIn.signUp().token)
        val home = Robolectric.buildActivity(NavigationActivity::class.java).setup().get()
        val page = openCardsPage(home)
        waitUntil(15_000) { page.viewModel.visibleCards.value.orEmpty().any { it.cardLiveData.value is EmptyVirtualCardListItemData } }
        val binding = DataBindingUtil.getBinding<PaymentCardsBinding>(page.requireView())!!
        waitUntil(15_000) { binding.executePendingBindings(); binding.footer.headerView.button.isShown }

        // No balance: the dialog offers a top-up, which opens the top-up screen.
        tap(binding.footer.headerView.button)
        waitUntil(15_000) { ShadowDialog.getLatestDialog() is MaterialDialog }
        tap((ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(DialogAction.POSITIVE))
        StartRun.idle()
        // The top-up screen is started from home, so home's shadow records its intent.
        assertEquals(TopUpActivity::class.java.name, shadowOf(home).nextStartedActivity?.component?.className)
    }
}
