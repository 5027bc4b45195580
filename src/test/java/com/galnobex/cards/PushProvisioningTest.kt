package com.galnobex.cards

import android.content.pm.PackageManager
import androidx.databinding.DataBindingUtil
import androidx.test.core.app.ApplicationProvider
import app.databinding.PaymentCardsBinding
import app.either2.Either
import com.galnobex.R
import com.galnobex.gpay.GPayCardStatus
import com.galnobex.gpay.GetGPayProvisioningPayloadError
import com.galnobex.gpay_migration.ui.EvmeNixActivity
import com.galnobex.payment_cards.ui.cards_list.item.ExistingVirtualCardListItemData
import com.galnobex.start.StandInApp
import com.galnobex.start.StartRun
import com.galnobex.ui.navigation.view.NavigationActivity
import com.google.android.gms.tapandpay.TapAndPay
import com.google.android.gms.tapandpay.issuer.TokenInfo
import com.google.android.gms.tasks.Tasks
import gpay.impl.GPayRepositoryImpl
import gpay.wallet.GPayCardStatusRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import preferences.BasePreferences
import java.util.Base64

/** "Add to Google Pay" → the push-provisioning payload (OPC) fetched for the card and wallet, pushed to Google Pay to tokenize; a card Google Pay holds is not offered again. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInApp::class)
class PushProvisioningTest {
    private val app = ApplicationProvider.getApplicationContext<StandInApp>()
    private val standIn = CardsStandIn(app.server)

    private fun waitUntil(millis: Long = 15_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + millis
        while (!done() && System.currentTimeMillis() < end) StartRun.idle(100)
    }

    @Test
    @Config(shadows = [GooglePayOnThePhone::class], instrumentedPackages = ["com.google.android.gms.tapandpay"])
    fun addToGooglePayPushesTheServersPayloadToThePhone() {
        val account = standIn.signUp()
        account.topUp(50)
        val card = account.issueVirtualCard()
        val physical = account.activateCard(account.orderPhysicalCard().token)
        BasePreferences(app).putUserToken(account.token)
        GooglePayOnThePhone.pushed.clear()
        // A phone with NFC whose Google Pay holds no token yet.
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_NFC, true)
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_NFC_HOST_CARD_EMULATION, true)
        GooglePayOnThePhone.tokens = Tasks.forResult(emptyList())

        // The cards page, opened from home (wallet tab, Payments); the virtual card's "Add to Google Pay" prompt is in its
        // controls (the footer), the physical card's in its controls (the header).
        val page = openCardsPage(Robolectric.buildActivity(NavigationActivity::class.java).setup().get())
        waitUntil { page.viewModel.visibleCards.value.orEmpty().any { (it.cardLiveData.value as? ExistingVirtualCardListItemData)?.card?.token == card.token } }
        val binding = DataBindingUtil.getBinding<PaymentCardsBinding>(page.requireView())!!
        val prompt = binding.footer.bodyView.cancelledCard.container
        val physicalPrompt = binding.header.secondSection.header.container
        waitUntil(5_000) { binding.executePendingBindings(); prompt.isShown && physicalPrompt.isShown }
        StartRun.tapLabel(prompt, app.getString(R.string.add_to_google_pay))

        // The provisioning screen fetches the payload for the card and the phone's wallet, then hands it to Google Pay.
        StartRun.launch(StartRun.nextStarted()!!)
        waitUntil { GooglePayOnThePhone.pushed.isNotEmpty() }
        val request = GooglePayOnThePhone.pushed.single()
        val opc = String(Base64.getDecoder().decode(String(request.opaquePaymentCard)))
        assertTrue(opc, opc.contains(card.token) && opc.contains("hardware-1") && opc.contains("wallet-1") && opc.contains(account.token))
        assertEquals(card.maskedNumber!!.takeLast(4), request.lastDigits)
        assertEquals(3, request.network)
        // The physical card's "Add to Google Pay" opens the provisioning for that card.
        StartRun.tapLabel(physicalPrompt, app.getString(R.string.add_to_google_pay))
        StartRun.launch(StartRun.nextStarted()!!)
        waitUntil { GooglePayOnThePhone.pushed.size == 2 }
        assertTrue(String(Base64.getDecoder().decode(String(GooglePayOnThePhone.pushed[1].opaquePaymentCard))).contains(physical.token))
        assertEquals(physical.maskedNumber!!.takeLast(4), GooglePayOnThePhone.pushed[1].lastDigits)

        // Google Pay now holds an active token for the card: the cards page, opened again, no longer offers the prompt.
        GooglePayOnThePhone.tokens = Tasks.forResult(listOf(TokenInfo("tok-1", request.lastDigits, 3, 3, TapAndPay.TOKEN_STATE_ACTIVE, false)))
        val again = openCardsPage(Robolectric.buildActivity(NavigationActivity::class.java).setup().get())
        fun status() = again.viewModel.visibleCards.value.orEmpty().firstNotNullOfOrNull { (it.cardLiveData.value as? ExistingVirtualCardListItemData)?.provisioningTokenStatus }
        waitUntil { status() is GPayCardStatus.Provisioned }
        assertEquals(GPayCardStatus.Provisioned(false), status())
        val shown = DataBindingUtil.getBinding<PaymentCardsBinding>(again.requireView())!!.apply { executePendingBindings() }
        assertFalse(shown.footer.bodyView.cancelledCard.container.isShown)
    }

    /**
     * The payload client of the Google Pay service that the app graph gives the Google Pay screens (the
     * migration screen's, signed in as [account]); Google Pay itself is not on this device.
     */
    private fun provisioner(account: CardsStandIn.Account): GPayRepositoryImpl {
        BasePreferences(app).putUserToken(account.token)
        val screen = Robolectric.buildActivity(EvmeNixActivity::class.java, EvmeNixActivity.createIntent(app, Unit)).setup().get()
        return (screen.viewModel.getCardGPayStatusUseCase.gateway as GPayCardStatusRepository).repository.phyreRepository as GPayRepositoryImpl
    }

    @Test
    fun anUnknownSessionGetsNoPayload() {
        val account = standIn.signUp()
        val result = runBlocking { provisioner(account).provisionPush("client-1", "no-such-session", "card-7", "hardware-1", "wallet-1") }

        val error = (result as Either.Left).value as GetGPayProvisioningPayloadError
        assertTrue(error.message, error.message.startsWith("Getting push provisioning payload failed"))
    }
}
