package com.galnobex.cards

import androidx.databinding.DataBindingUtil
import androidx.test.core.app.ApplicationProvider
import app.databinding.PaymentCardsBinding
import app.payment.observers.PaymentCardsFragment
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
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import preferences.BasePreferences

/** D4: the cards page's freeze switch freezes and unfreezes the virtual card; delete, once confirmed, destroys it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInApp::class)
class D4FreezeDeleteTest {
    private val standIn = CardsStandIn(ApplicationProvider.getApplicationContext<StandInApp>().server)

    @After
    fun stop() = standIn.stop()

    private fun waitUntil(millis: Long, done: () -> Boolean) {
        val end = System.currentTimeMillis() + millis
        while (!done() && System.currentTimeMillis() < end) StartRun.idle(100)
    }

    @Test
    fun freezeUnfreezeThenDeleteTheVirtualCardFromTheCardsPage() {
        val app = ApplicationProvider.getApplicationContext<StandInApp>()
        val account = standIn.signUp()
        // Just the issuing fee after the top-up's 1%: the card can be deleted once no funds are left.
        account.topUp(2.02)
        val card = account.issueVirtualCard()
        BasePreferences(app).putUserToken(account.token)
        fun serverStatus() = account.cards().singleOrNull()?.status

        // The cards page on the home screen; the virtual card's controls are the page's footer.
        val home = Robolectric.buildActivity(NavigationActivity::class.java).setup().get()
        val page = PaymentCardsFragment()
        home.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        val shown = { page.viewModel.visibleCards.value.orEmpty().firstNotNullOfOrNull { it.cardLiveData.value as? ExistingVirtualCardListItemData } }
        waitUntil(15_000) { shown()?.card?.token == card.token }
        val binding = DataBindingUtil.getBinding<PaymentCardsBinding>(page.requireView())!!
        binding.executePendingBindings()
        val controls = binding.footer.bodyView

        // Freeze, then unfreeze, with the switch.
        controls.toggleSwitch.isChecked = true
        waitUntil(15_000) { shown()?.status == Status.BLOCKED }
        assertEquals(Status.BLOCKED, serverStatus())
        controls.toggleSwitch.isChecked = false
        waitUntil(15_000) { shown()?.status == Status.ACTIVE }
        assertEquals(Status.ACTIVE, serverStatus())

        // Delete, confirmed in its dialog: the card is destroyed and the page offers a new one.
        controls.titleText.performClick()
        StartRun.idle()
        (ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(DialogAction.POSITIVE).performClick()
        waitUntil(15_000) { page.viewModel.visibleCards.value.orEmpty().any { it.cardLiveData.value is EmptyVirtualCardListItemData } }
        assertTrue(page.viewModel.visibleCards.value!!.any { it.cardLiveData.value is EmptyVirtualCardListItemData })
        assertEquals(null, serverStatus())
    }
}
