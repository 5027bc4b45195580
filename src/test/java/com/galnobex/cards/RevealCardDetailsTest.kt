package com.galnobex.cards

import com.galnobex.start.tapShown
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.test.core.app.ApplicationProvider
import app.authdialog.BaseAuthorizationDialogFragment
import app.databinding.PaymentCardsBinding
import com.galnobex.bills.AndroidKeyStoreStandIn
import com.galnobex.payment_cards.ui.cards_list.item.ExistingVirtualCardListItemData
import com.galnobex.start.StandInApp
import com.galnobex.start.StartRun
import com.galnobex.ui.navigation.view.NavigationActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import preferences.BasePreferences

/** "Show card number" on the cards page's virtual card asks for the app PIN, shows the full number, expiry and CVV, then hides them again. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInApp::class)
class RevealCardDetailsTest {
    private val standIn = CardsStandIn(ApplicationProvider.getApplicationContext<StandInApp>().server)

    @After fun stop() { standIn.stop(); AndroidKeyStoreStandIn.uninstall() }

    private fun waitUntil(millis: Long, done: () -> Boolean) {
        val end = System.currentTimeMillis() + millis
        while (!done() && System.currentTimeMillis() < end) StartRun.idle(100)
    }

    @Test
    fun thePinRevealsTheCardDetailsUntilHiddenAgain() {
        // The PIN dialog's key pair and the card details key come from the Android key store (a stand-in here).
        AndroidKeyStoreStandIn.install()
        val app = ApplicationProvider.getApplicationContext<StandInApp>()
        Shadow.extract<ShadowBiometricManager>(app.getSystemService(android.hardware.biometrics.BiometricManager::class.java)).setCanAuthenticate(false)
        val account = standIn.signUp()
        account.topUp(50)
        val card = account.issueVirtualCard()
        BasePreferences(app).putUserToken(account.token)

        // The cards page on the home screen (wallet, Payments); the virtual card's controls are the page's footer.
        val home = Robolectric.buildActivity(NavigationActivity::class.java).setup().get()
        val page = openCardsPage(home)
        val shown = { page.viewModel.visibleCards.value.orEmpty().firstNotNullOfOrNull { it.cardLiveData.value as? ExistingVirtualCardListItemData } }
        waitUntil(15_000) { shown()?.card?.token == card.token }
        val binding = DataBindingUtil.getBinding<PaymentCardsBinding>(page.requireView())!!
        binding.executePendingBindings()
        val controls = binding.footer.bodyView

        // Show card number: the authorization dialog asks for the app PIN on its pad.
        controls.checkedText.tapShown()
        val dialogTag = BaseAuthorizationDialogFragment::class.java.simpleName
        waitUntil(15_000) { StartRun.pinPad(page.childFragmentManager.findFragmentByTag(dialogTag)) != null }
        StartRun.enterPin(StartRun.pinPad(page.childFragmentManager.findFragmentByTag(dialogTag))!!, "1234")

        // The card's full number, expiry and CVV, decrypted on the phone.
        waitUntil(15_000) { shown()?.cardNumber != null }
        val details = shown()!!
        assertTrue(details.cardNumber!!.matches(Regex("\\d{16}")))
        assertTrue(details.cardNumber!!.endsWith(card.maskedNumber!!.takeLast(4)))
        assertTrue(details.cvv!!.matches(Regex("\\d{3}")))
        assertTrue(details.expirationDate!!.matches(Regex("\\d{2}/\\d+")))
        // The binding shows the revealed state on its next frame (run here as the next frame's time comes).
        waitUntil(5_000) { StartRun.idleFor(20); binding.executePendingBindings(); controls.checkedText.text.toString() == app.getString(com.galnobex.R.string.hide_card_number) }
        assertEquals(app.getString(com.galnobex.R.string.hide_card_number), controls.checkedText.text.toString())
        // The card's row shows them: its expiry and CVV each have their place in the list, not 0 px.
        fun shownTexts(v: View): List<TextView> = when {
            !v.isShown -> emptyList()
            v is TextView -> listOf(v)
            v is ViewGroup -> (0 until v.childCount).flatMap { shownTexts(v.getChildAt(it)) }
            else -> emptyList()
        }
        for (value in listOf(details.expirationDate!!, details.cvv!!)) {
            val text = shownTexts(binding.secondList).firstOrNull { it.text.contains(value) }
            assertTrue("$value: ${text?.width}x${text?.height}", text != null && text.width > 0 && text.height > 0)
        }

        // Hide card number: the details are gone again.
        controls.checkedText.tapShown()
        StartRun.idle()
        assertNull(shown()!!.cardNumber)
        assertNull(shown()!!.cvv)
    }
}
