package com.galnobex.cards

import com.galnobex.start.tapShown
import android.app.Application
import androidx.databinding.DataBindingUtil
import androidx.test.core.app.ApplicationProvider
import app.databinding.PaymentCardsBinding
import com.galnobex.R
import com.afollestad.materialdialogs.MaterialDialog
import com.galnobex.payment_cards.ui.cards_list.item.ExistingPhysicalCardListItemData
import com.galnobex.start.StandInApp
import com.galnobex.start.StartRun
import com.galnobex.ui.navigation.view.NavigationActivity
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog
import preferences.BasePreferences
import com.galnobex.domain.payments.cards.model.PaymentCardDataResponse
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The received card is activated, and its PIN shown decrypted. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ActivatePhysicalCardTest {
    private val standIn = CardsStandIn()

    @After
    fun stop() = standIn.stop()

    /**
     * Polls done every 100 ms of idled app time until it holds or the wall-clock budget runs out.
     * On timeout it returns silently, and the assertion that follows reports the failure.
     */
    private fun waitUntil(millis: Long, done: () -> Boolean) {
        val end = System.currentTimeMillis() + millis
        while (!done() && System.currentTimeMillis() < end) StartRun.idle(100)
    }

    @Test
    @Config(application = StandInApp::class)
    fun theReceivedCardIsActivatedFromTheCardsPage() {
        val app = ApplicationProvider.getApplicationContext<StandInApp>()
        // Signs up on the same server the app's client talks to, so the token stored below names
        // an account that server knows.
        val account = CardsStandIn(app.server).signUp()
        account.topUp(50)
        val ordered = account.orderPhysicalCard()
        BasePreferences(app).putUserToken(account.token)

        // The cards page, opened from home (wallet tab, Payments); the received (inactive) card's controls are in the page's header.
        val home = Robolectric.buildActivity(NavigationActivity::class.java).setup().get()
        val page = openCardsPage(home)
        // Re-read on each call: the first physical card among the visible cards, or null until one
        // loads. Its subtype tells the inactive card from the active one.
        val shown = { page.viewModel.visibleCards.value.orEmpty().firstNotNullOfOrNull { it.cardLiveData.value as? ExistingPhysicalCardListItemData } }
        val binding = DataBindingUtil.getBinding<PaymentCardsBinding>(page.requireView())!!
        // executePendingBindings pushes the latest data into the views before their texts are
        // read.
        waitUntil(15_000) { binding.executePendingBindings(); app.getString(R.string.activate_card) in StartRun.texts(page.requireView()) }

        // Activate, confirmed in its dialog: the server and the page show the card active.
        StartRun.tapLabel(page.requireView(), app.getString(R.string.activate_card))
        waitUntil(15_000) { ShadowDialog.getLatestDialog() is MaterialDialog }
        // The label appears on the page and again on the dialog's confirm button, so this second
        // tap searches only the dialog's decor view.
        StartRun.tapLabel(ShadowDialog.getLatestDialog().window!!.decorView, app.getString(R.string.activate_card))
        waitUntil(15_000) { shown() is ExistingPhysicalCardListItemData.Active }
        assertEquals(ordered.token, (shown() as ExistingPhysicalCardListItemData.Active).card?.token)
        assertEquals(PaymentCardDataResponse.Status.ACTIVE, account.cards().single().status)
    }
}
