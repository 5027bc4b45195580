package com.galnobex.cards

import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.test.core.app.ApplicationProvider
import app.authdialog.BaseAuthorizationDialogFragment
import app.databinding.PaymentCardsBinding
import app.ui.fragment.CardPinDialogFragment
import com.galnobex.R
import com.galnobex.bills.AndroidKeyStoreStandIn
import com.galnobex.payment_cards.ui.cards_list.item.ExistingPhysicalCardListItemData
import com.galnobex.start.StandInApp
import com.galnobex.start.StartRun
import com.galnobex.ui.navigation.view.NavigationActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import preferences.BasePreferences

/** "Show PIN" on the cards page's active physical card asks for the app PIN, then shows the card's PIN in its dialog. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInApp::class)
class ShowCardPinTest {
    private val standIn = CardsStandIn(ApplicationProvider.getApplicationContext<StandInApp>().server)

    @After fun stop() { standIn.stop(); AndroidKeyStoreStandIn.uninstall() }

    private fun waitUntil(millis: Long, done: () -> Boolean) {
        val end = System.currentTimeMillis() + millis
        while (!done() && System.currentTimeMillis() < end) StartRun.idle(100)
    }

    @Test
    fun showPinAsksForTheAppPinThenShowsTheCardPin() {
        // The PIN dialog's key pair and the card details key come from the Android key store (a stand-in here).
        AndroidKeyStoreStandIn.install()
        val app = ApplicationProvider.getApplicationContext<StandInApp>()
        Shadow.extract<ShadowBiometricManager>(app.getSystemService(android.hardware.biometrics.BiometricManager::class.java)).setCanAuthenticate(false)
        val account = standIn.signUp()
        account.topUp(50)
        val ordered = account.orderPhysicalCard()
        val active = account.activateCard(ordered.token)
        BasePreferences(app).putUserToken(account.token)

        // The cards page, opened from home (wallet tab, Payments): its view model lists the
        // cards, and the active physical card's controls are the page's header.
        val home = Robolectric.buildActivity(NavigationActivity::class.java).setup().get()
        val page = openCardsPage(home)
        waitUntil(15_000) { page.viewModel.visibleCards.value.orEmpty().any { (it.cardLiveData.value as? ExistingPhysicalCardListItemData.Active)?.card?.token == active.token } }
        val binding = DataBindingUtil.getBinding<PaymentCardsBinding>(page.requireView())!!
        waitUntil(15_000) { binding.executePendingBindings(); app.getString(R.string.show_pin) in StartRun.texts(page.requireView()) }

        // Show PIN: the authorization dialog asks for the app PIN on its pad.
        StartRun.tapLabel(page.requireView(), app.getString(R.string.show_pin))
        val dialogTag = BaseAuthorizationDialogFragment::class.java.simpleName
        waitUntil(15_000) { StartRun.pinPad(page.childFragmentManager.findFragmentByTag(dialogTag)) != null }
        StartRun.enterPin(StartRun.pinPad(page.childFragmentManager.findFragmentByTag(dialogTag))!!, "1234")

        // The card's PIN, chosen when ordering, in the card PIN dialog.
        waitUntil(30_000) { (page.childFragmentManager.findFragmentByTag("card-pin") as CardPinDialogFragment?)?.view != null }
        val shown = page.childFragmentManager.findFragmentByTag("card-pin") as CardPinDialogFragment
        assertEquals("4321", shown.requireView().findViewById<TextView>(R.id.tvYourPinIs).text.toString())
    }
}
