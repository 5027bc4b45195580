package com.galnobex.cards

import com.galnobex.start.tapShown
import android.app.Activity
import android.app.Application
import android.net.ConnectivityManager
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.test.core.app.ApplicationProvider
import app.databinding.CardDeliveryAddressBinding
import app.databinding.PaymentCardsBinding
import app.databinding.SingleButtonBinding
import app.databinding.ToolbarActionBinding
import androidx.lifecycle.ViewModelProvider
import com.galnobex.payment_cards.ui.cards_list.item.ExistingPhysicalCardListItemData
import com.galnobex.payment_cards.veltanex.confirmation.ui.OrderPhysicalCardConfirmationFragment
import com.galnobex.payment_cards.veltanex.finished.ui.OrderPhysicalCardFinishedFragment
import com.galnobex.security.select_pin.ui.SelectPINFragment
import com.galnobex.security.select_pin.ui.SelectPINState
import com.galnobex.security.select_pin.ui.SelectPINViewModel
import pin.ui.PinKey
import com.galnobex.R
import com.galnobex.bills.AndroidKeyStoreStandIn
import com.galnobex.network.ServerUrls
import com.galnobex.payment_cards.ui.cards_list.item.EmptyPhysicalCardListItemData
import com.galnobex.payment_cards.veltanex.OrderPhysicalCardActivity
import com.galnobex.payment_cards.veltanex.delivery_address.ui.EnterPhysicalCardDeliveryAddressFragment
import com.galnobex.start.StandInApp
import com.galnobex.start.StartRun
import com.galnobex.ui.navigation.view.NavigationActivity
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowNetwork
import preferences.BasePreferences
import virtualcard.CardDataBase
import com.galnobex.payment_cards.data.network.contract.OrderPhysicalCardBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import com.galnobex.domain.payments.cards.model.PaymentCardDataResponse
import java.math.BigDecimal
import com.galnobex.domain.money.Money
import money.Currency
import money2.formatDefault
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A delivery address and the fee shown → a physical card ordered; from the cards page through the address, PIN, confirmation and finished steps. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OrderPhysicalCardTest {
    private val standIn = CardsStandIn()

    @After
    fun stop() { standIn.stop(); AndroidKeyStoreStandIn.uninstall() }

    private fun address(country: String) = OrderPhysicalCardBody("Sofia", country, "1000", "1 Vitosha Blvd", null, "4321")

    private fun waitUntil(millis: Long, done: () -> Boolean) {
        val end = System.currentTimeMillis() + millis
        while (!done() && System.currentTimeMillis() < end) StartRun.idle(100)
    }

    private fun tap(view: View) {
        assertTrue("shown ${view.isShown}, enabled ${view.isEnabled}", view.isShown && view.isEnabled)
        view.tapShown()
    }

    /** The identity check passed at the stand-in: the personal details given, an ID and a selfie uploaded, the verification asked for and the data confirmed. */
    private fun CardsStandIn.Account.verifyIdentity() {
        call("POST", "user-profile", """{"name":"Maria Petrova","email":"card${phone.takeLast(7)}@example.org","birthday":"1990-04-12","countryCode":"BG"}""")
        call("POST", "kyc/start-verification", "{}")
        for (type in listOf("ID_FRONT", "SELFIE")) {
            val body = MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("type", type)
                .addFormDataPart("file", "f.jpg", byteArrayOf(1, 2, 3).toRequestBody("image/jpeg".toMediaType())).build()
            OkHttpClient().newCall(Request.Builder().url(ServerUrls.walletApi + "kyc/upload-file").header("X-AUTH-TOKEN", token).post(body).build()).execute().close()
        }
        call("POST", "kyc/request-verification", "{}")
        call("POST", "kyc/confirm-personal-data", """{"personalDataConfirmation":{}}""")
        call("GET", "kyc/info", null)
    }

    @Test
    @Config(application = StandInApp::class)
    fun aPhysicalCardOrderedFromTheCardsPage() {
        val app = ApplicationProvider.getApplicationContext<StandInApp>()
        val account = CardsStandIn(app.server).signUp()
        AndroidKeyStoreStandIn.install()
        account.verifyIdentity()
        account.topUp(50)
        BasePreferences(app).putUserToken(account.token)

        // The cards page, opened from home (wallet tab, Payments), offers a physical card in its header; its button opens the order.
        val home = Robolectric.buildActivity(NavigationActivity::class.java).setup().get()
        val page = openCardsPage(home)
        val physical = { page.viewModel.visibleCards.value.orEmpty().map { it.cardLiveData.value }.firstOrNull { it is CardDataBase } }
        waitUntil(15_000) { physical() is EmptyPhysicalCardListItemData }
        val binding = DataBindingUtil.getBinding<PaymentCardsBinding>(page.requireView())!!
        waitUntil(15_000) { binding.executePendingBindings(); binding.header.firstSection.actionButton.isShown }
        // The order starts once the app has heard the network is up.
        val connectivity = home.getSystemService(ConnectivityManager::class.java)
        var started: ShadowActivity.IntentForResult? = null
        for (attempt in 1..5) {
            shadowOf(connectivity).networkCallbacks.forEach { it.onAvailable(connectivity.activeNetwork ?: ShadowNetwork.newInstance(1)) }
            StartRun.idle(200)
            tap(binding.header.firstSection.actionButton)
            waitUntil(3_000) { shadowOf(home).peekNextStartedActivityForResult() != null }
            started = shadowOf(home).nextStartedActivityForResult ?: continue
            break
        }
        started!!
        val order = Robolectric.buildActivity(OrderPhysicalCardActivity::class.java, started.intent).setup().get()
        val host = order.supportFragmentManager.findFragmentById(R.id.fcvOrderPhysicalCard)!!
        fun <T> step(type: Class<T>): T {
            waitUntil(15_000) { host.childFragmentManager.primaryNavigationFragment.let { type.isInstance(it) && it!!.view != null } }
            return type.cast(host.childFragmentManager.primaryNavigationFragment)
        }

        // The order's first step, the delivery address (the country is the profile's): typed in and sent on.
        val address = DataBindingUtil.getBinding<CardDeliveryAddressBinding>(step(EnterPhysicalCardDeliveryAddressFragment::class.java).requireView())!!
        address.cityInput.setText("Sofia")
        address.streetInput.setText("1 Vitosha Blvd")
        address.zipCodeInput.setText("1000")
        waitUntil(15_000) { StartRun.idleFor(800); address.submitButton.isEnabled }
        // The step names the fee that ordering takes (5.00 for a card delivered in Bulgaria).
        assertTrue(address.messageText.isShown)
        assertEquals(app.getString(R.string.fee_for_issuing, Money(BigDecimal("5.00"), Currency.EUR).formatDefault()), address.messageText.text.toString())
        tap(address.submitButton)

        // The card's PIN, typed and confirmed on the pad (each key's encrypted value, as the pad hands them on).
        val pinStep = step(SelectPINFragment::class.java)
        val pin = ViewModelProvider(pinStep)[SelectPINViewModel::class.java]
        waitUntil(15_000) { pin.pinValues.value.size == 10 && pin.pinState.value is SelectPINState.EnteringState }
        val keys = pin.pinValues.value
        val digits = "4321".map { keys.getValue(PinKey.entries[it.digitToInt()]) }
        pin.onPINEntered(digits)
        StartRun.idle()
        pin.onPINEntered(digits)

        // The confirmation shows the address and the fee; confirming orders the card, and the finished step closes the order.
        val confirmation = DataBindingUtil.getBinding<ToolbarActionBinding>(step(OrderPhysicalCardConfirmationFragment::class.java).requireView())!!
        StartRun.idle()
        assertTrue(StartRun.texts(confirmation.root).any { "Sofia" in it && "1 Vitosha Blvd" in it })
        tap(confirmation.confirmButton)
        val finished = DataBindingUtil.getBinding<SingleButtonBinding>(step(OrderPhysicalCardFinishedFragment::class.java).requireView())!!
        assertTrue(StartRun.texts(finished.root).contains("Your card is ordered and will be delivered to your address."))
        tap(finished.button)
        waitUntil(5_000) { order.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(order).resultCode)

        // The server holds the ordered card, the fee charged; the page shows it in the empty card's place.
        val ordered = account.cards().single { it.type == PaymentCardDataResponse.CardType.PHYSICAL }
        assertEquals(PaymentCardDataResponse.Status.INACTIVE, ordered.status)
        assertTrue(account.balance() < BigDecimal("49.50"))
        shadowOf(home).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(order).resultIntent)
        waitUntil(15_000) { (physical() as? ExistingPhysicalCardListItemData)?.card?.token == ordered.token }
        assertEquals(ordered.token, (physical() as ExistingPhysicalCardListItemData).card.token)
        // The card not yet received tells when it arrives: 5 working days for a card delivered in Bulgaria.
        val arrives = "Cards usually arrive within 5 working days."
        waitUntil(15_000) { binding.executePendingBindings(); arrives in StartRun.texts(binding.root) }
        assertTrue(StartRun.texts(binding.root).toString(), arrives in StartRun.texts(binding.root))
    }
}
