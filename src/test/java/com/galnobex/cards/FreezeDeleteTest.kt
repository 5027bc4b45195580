package com.galnobex.cards

import com.galnobex.start.tapShown
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.test.core.app.ApplicationProvider
import app.databinding.PaymentCardsBinding
import com.galnobex.R
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.galnobex.domain.payments.cards.model.PaymentCardDataResponse.Status
import com.galnobex.payment_cards.ui.cards_list.item.EmptyVirtualCardListItemData
import com.galnobex.payment_cards.ui.cards_list.item.ExistingVirtualCardListItemData
import com.galnobex.start.StandInApp
import com.galnobex.start.StartRun
import com.galnobex.ui.navigation.view.NavigationActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import preferences.BasePreferences

/** The cards page's freeze switch freezes and unfreezes the virtual card; the frozen card's delete, once confirmed, is refused while funds are left and otherwise destroys it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInApp::class)
class FreezeDeleteTest {
    private val standIn = CardsStandIn(ApplicationProvider.getApplicationContext<StandInApp>().server)

    @After
    fun stop() = standIn.stop()

    private fun waitUntil(millis: Long, done: () -> Boolean) {
        val end = System.currentTimeMillis() + millis
        while (!done() && System.currentTimeMillis() < end) StartRun.idle(100)
    }

    private fun tap(view: android.view.View) {
        assertTrue("shown ${view.isShown}, enabled ${view.isEnabled}", view.isShown && view.isEnabled)
        view.tapShown()
    }

    @Test
    fun freezeUnfreezeThenDeleteTheVirtualCardFromTheCardsPage() {
        val app = ApplicationProvider.getApplicationContext<StandInApp>()
        val account = standIn.signUp()
        // The issuing fee plus 1.00 after the top-up's 1%: the card is issued with funds left.
        account.topUp(3.03)
        val card = account.issueVirtualCard()
        BasePreferences(app).putUserToken(account.token)
        fun serverStatus() = account.cards().singleOrNull()?.status

        // The cards page, opened from home (wallet tab, Payments); the virtual card's controls are the page's footer.
        val page = openCardsPage(Robolectric.buildActivity(NavigationActivity::class.java).setup().get())
        val shown = { page.viewModel.visibleCards.value.orEmpty().firstNotNullOfOrNull { it.cardLiveData.value as? ExistingVirtualCardListItemData } }
        waitUntil(15_000) { shown()?.card?.token == card.token }
        val binding = DataBindingUtil.getBinding<PaymentCardsBinding>(page.requireView())!!
        val controls = binding.footer.bodyView
        waitUntil(15_000) { binding.executePendingBindings(); controls.toggleSwitch.isShown }

        // Freeze, then unfreeze, with the switch; only a frozen card offers its delete.
        assertFalse(controls.titleText.isShown)
        tap(controls.toggleSwitch)
        waitUntil(15_000) { shown()?.status == Status.BLOCKED }
        assertEquals(Status.BLOCKED, serverStatus())
        tap(controls.toggleSwitch)
        waitUntil(15_000) { shown()?.status == Status.ACTIVE }
        assertEquals(Status.ACTIVE, serverStatus())
        tap(controls.toggleSwitch)
        waitUntil(15_000) { binding.executePendingBindings(); controls.titleText.isShown }
        assertEquals(app.getString(R.string.delete), controls.titleText.text.toString())

        // Delete, confirmed in its dialog, with funds left: the server refuses and the page says why.
        fun deleteConfirmed() {
            tap(controls.titleText)
            StartRun.idle()
            tap((ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(DialogAction.POSITIVE))
        }
        deleteConfirmed()
        val refusal = app.getString(R.string.destroy_failed_error_availble_funds)
        val state = { page.childFragmentManager.findFragmentByTag("generic_state") as? DialogFragment }
        waitUntil(15_000) { state()?.view?.let { refusal in StartRun.texts(it) } == true }
        assertTrue(StartRun.texts(state()!!.requireView()).contains(refusal))
        assertEquals(Status.BLOCKED, serverStatus())

        // With the funds sent away the delete goes through: the card is destroyed and the page offers a new one.
        account.call("POST", "pas/send-money", """{"amount":{"value":1.00,"currency":"EUR"},"recipientPhone":"+35917001"}""")
        tap(state()!!.requireView().findViewById(R.id.btnPrimary))
        StartRun.idle()
        assertEquals(null, state())
        deleteConfirmed()
        waitUntil(15_000) { page.viewModel.visibleCards.value.orEmpty().any { it.cardLiveData.value is EmptyVirtualCardListItemData } }
        assertTrue(page.viewModel.visibleCards.value!!.any { it.cardLiveData.value is EmptyVirtualCardListItemData })
        assertEquals(null, serverStatus())
    }
}
