package com.galnobex.cards

import com.galnobex.start.tapShown
import android.app.Activity
import android.app.Application
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.test.core.app.ApplicationProvider
import app.databinding.PaymentCardsBinding
import app.databinding.WukiCodeEntryBinding
import com.galnobex.R
import com.galnobex.payment_cards.ui.cards_list.item.EmptyVirtualCardListItemData
import com.galnobex.payment_cards.ui.cards_list.item.ExistingPhysicalCardListItemData
import com.galnobex.payment_cards.ui.cards_list.item.ExistingVirtualCardListItemData
import com.galnobex.domain.payments.cards.model.PaymentCardDataResponse
import com.google.android.gms.tapandpay.TapAndPay
import com.google.android.gms.tapandpay.issuer.TokenInfo
import com.galnobex.start.StandInApp
import com.galnobex.start.StartRun
import com.galnobex.ui.navigation.view.NavigationActivity
import com.galnobex.wuki.ui.WukiCodesVerificationActivity
import org.junit.Assert.assertTrue
import android.content.pm.PackageManager
import com.galnobex.gpay.GPayCardStatus
import com.google.android.gms.tasks.Tasks
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import preferences.BasePreferences
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Partner card codes → the partner card among my payment cards. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PartnerCardTest {
    private fun waitUntil(millis: Long, done: () -> Boolean) {
        val end = System.currentTimeMillis() + millis
        while (!done() && System.currentTimeMillis() < end) StartRun.idle(100)
    }

    @Test
    @Config(application = StandInApp::class, shadows = [GooglePayOnThePhone::class], instrumentedPackages = ["com.google.android.gms.tapandpay"])
    fun aWrongCodeThenTheRightOneAddsThePartnerCardFromTheCardsPage() {
        val app = ApplicationProvider.getApplicationContext<StandInApp>()
        val account = CardsStandIn(app.server).signUp()
        app.server.offerPartnerCard(account.phone)
        account.topUp(50)
        val physical = account.activateCard(account.orderPhysicalCard().token)
        BasePreferences(app).putUserToken(account.token)
        // A phone with NFC whose Google Pay holds a token for the physical card only.
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_NFC, true)
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_NFC_HOST_CARD_EMULATION, true)
        fun token(card: PaymentCardDataResponse) = TokenInfo("tok-${card.token}", card.maskedNumber!!.takeLast(4), 3, 3, TapAndPay.TOKEN_STATE_ACTIVE, false)
        GooglePayOnThePhone.tokens = Tasks.forResult(listOf(token(physical)))

        // The cards page, opened from home (wallet tab, Payments), offers the partner card in the virtual card's place; its
        // button opens the codes screen.
        val home = Robolectric.buildActivity(NavigationActivity::class.java).setup().get()
        val page = openCardsPage(home)
        val cards = { page.viewModel.visibleCards.value.orEmpty().map { it.cardLiveData.value } }
        waitUntil(15_000) { cards().any { it is EmptyVirtualCardListItemData && it.isWukiCard } }
        val binding = DataBindingUtil.getBinding<PaymentCardsBinding>(page.requireView())!!
        waitUntil(15_000) { binding.executePendingBindings(); app.getString(R.string.get_card) in StartRun.texts(page.requireView()) }
        StartRun.tapLabel(page.requireView(), app.getString(R.string.get_card))
        StartRun.idle()
        val started = shadowOf(home).nextStartedActivityForResult
        val screen = Robolectric.buildActivity(WukiCodesVerificationActivity::class.java, started.intent).setup().get()
        StartRun.idle()
        val form = DataBindingUtil.getBinding<WukiCodeEntryBinding>(screen.supportFragmentManager.findFragmentById(R.id.fcNavWukiCardVerification)!!.requireView())!!
        fun submit(cardCode: String, check: String) {
            form.emailField.setText(cardCode)
            form.passwordField.setText(check)
            // The codes are checked once typing pauses.
            waitUntil(5_000) { StartRun.idleFor(800); form.submitButton.isEnabled }
            StartRun.tapLabel(form.root, app.getString(R.string.submit_card_codes))
        }
        // Taps a button of the state dialog shown over the screen, once it shows it.
        fun tapState(text: String) = waitUntil(15_000) {
            val state = StartRun.stateDialog(screen) as DialogFragment?
            state?.dialog?.window?.let { runCatching { StartRun.tap(it.decorView, text) }.isSuccess } == true
        }

        // A wrong check code is refused; the user tries again with the right one.
        submit("1234567897", "0000")
        tapState(app.getString(R.string.try_again))
        // Submit is enabled again for the retry, with neither code retyped.
        waitUntil(5_000) { form.submitButton.isEnabled }
        assertTrue(form.submitButton.isEnabled)
        submit("1234567897", "7897")
        fun added() = account.cards().singleOrNull { it.token != physical.token }
        waitUntil(15_000) { added() != null }
        val card = added()!!

        // The success state's button hands the card back to the page, which shows it.
        tapState(app.getString(R.string.button_dismiss))
        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        shadowOf(home).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(screen).resultIntent)
        waitUntil(15_000) { cards().any { (it as? ExistingVirtualCardListItemData)?.card?.token == card.token } }
        assertTrue(cards().any { (it as? ExistingVirtualCardListItemData)?.card?.token == card.token })
        // Its Google Pay status, looked up on the phone, follows: the card's controls offer "Add to Google Pay".
        fun status() = cards().firstNotNullOfOrNull { (it as? ExistingVirtualCardListItemData)?.provisioningTokenStatus }
        waitUntil(15_000) { status() == GPayCardStatus.NotProvisioned }
        assertEquals(GPayCardStatus.NotProvisioned, status())
        waitUntil(5_000) { binding.executePendingBindings(); binding.footer.bodyView.cancelledCard.container.isShown }
        assertTrue(binding.footer.bodyView.cancelledCard.container.isShown)

        // Added to Google Pay, then a new start: the partner card stands in the virtual card's place with its Google Pay
        // status, and neither card offers "Add to Google Pay" nor the page "Get card" again.
        GooglePayOnThePhone.tokens = Tasks.forResult(listOf(token(physical), token(card)))
        val again = openCardsPage(Robolectric.buildActivity(NavigationActivity::class.java).setup().get())
        // The cards in their slots (the virtual card's, then the physical), each with its Google Pay status.
        fun statuses() = again.viewModel.visibleCards.value.orEmpty().map { it.cardLiveData.value }.map {
            (it as? ExistingVirtualCardListItemData)?.let { v -> v.card.token to v.provisioningTokenStatus } ?: (it as? ExistingPhysicalCardListItemData)?.let { p -> p.card?.token to p.provisioningTokenStatus }
        }
        val provisioned = listOf(card.token to GPayCardStatus.Provisioned(false), physical.token to GPayCardStatus.Provisioned(false))
        waitUntil(15_000) { statuses() == provisioned }
        assertEquals(provisioned, statuses())
        fun texts() = DataBindingUtil.getBinding<PaymentCardsBinding>(again.requireView())!!.executePendingBindings().let { StartRun.texts(again.requireView()) }
        waitUntil(5_000) { app.getString(R.string.show_pin) in texts() }
        assertTrue(texts().toString(), app.getString(R.string.show_pin) in texts() && listOf(R.string.add_to_google_pay, R.string.get_card).map(app::getString).none(texts()::contains))
    }
}
