package com.galnobex.transfers

import com.galnobex.start.tapShown
import android.net.ConnectivityManager
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import android.widget.EditText
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.test.core.app.ApplicationProvider
import app.chatapp.BankAccountsFragment
import app.databinding.EditFormBinding
import app.databinding.LoadingListBinding
import app.databinding.PelleLioBinding5
import app.payment.authorize.AuthorizePaymentDialogFragment
import com.galnobex.R
import com.galnobex.bills.AndroidKeyStoreStandIn
import com.galnobex.start.StandInApp
import com.galnobex.start.StartRun
import com.galnobex.ui.navigation.view.NavigationActivity
import com.galnobex.ui.payment.bank_transfer.EnterRecipientDetailsFragment
import com.galnobex.ui.payment.p2p_transaction.send_funds.otherplans.sendmoney.SendToRecipientFragment
import com.galnobex.ui.payment.p2p_transaction.send_funds.view.SendFundsActivity
import com.galnobex.wallet_dashboard.ui.PelleLioFragment
import money2.formatDefault
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowNetwork
import preferences.BasePreferences
import com.galnobex.cards.leftCode
import com.galnobex.domain.money.Money
import com.galnobex.mpsdk.api.io.CardStatus
import money.Currency
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import app.databinding.AddressFormBinding
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.math.BigDecimal

/**
 * The bank transfer through its screens from home: Send, the "Bank transfer" tab, the recipient's IBAN and name, the amount
 * with its fee, then the PIN.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInApp::class)
class BankTransferScreenTest {
    private val standIn = TransfersStandIn(ApplicationProvider.getApplicationContext<StandInApp>().server)

    @After
    fun stop() { standIn.stop(); AndroidKeyStoreStandIn.uninstall() }

    /** Runs the main looper until [done] holds, for up to [millis]. */
    private fun waitUntil(millis: Long, done: () -> Boolean) {
        val end = System.currentTimeMillis() + millis
        while (!done() && System.currentTimeMillis() < end) StartRun.idle(100)
    }

    /** From home, the dashboard's Send button, with the contacts permission given: the send screen and its pager. */
    private fun sendFundsFromHome(): SendFundsActivity {
        val context = ApplicationProvider.getApplicationContext<StandInApp>()
        shadowOf(context).grantPermissions("android.permission.READ_CONTACTS", "android.permission.WRITE_CONTACTS")
        val home = Robolectric.buildActivity(NavigationActivity::class.java).setup().get()
        StartRun.idle(3_000)
        val dashboard = home.supportFragmentManager.findFragmentById(R.id.nav_host_container) as PelleLioFragment
        return StartRun.launch(StartRun.tapSend(home, DataBindingUtil.getBinding<PelleLioBinding5>(dashboard.requireView())!!.sendButton)!!) as SendFundsActivity
    }

    /**
     * A verified user with 100 EUR, signed in on a phone whose payments are set up, who saved a German recipient with an
     * earlier transfer; from home's Send, the "Bank transfer" tab once it lists the add row and that recipient. The list
     * and the balance before.
     */
    private fun bankTransferTab(): Triple<TransfersStandIn.Account, BigDecimal, androidx.recyclerview.widget.RecyclerView> {
        AndroidKeyStoreStandIn.install()
        val app = ApplicationProvider.getApplicationContext<StandInApp>()
        Shadow.extract<ShadowBiometricManager>(app.getSystemService(android.hardware.biometrics.BiometricManager::class.java)).setCanAuthenticate(false)
        val account = standIn.verified()
        account.topUp(100)
        account.call("POST", "bank-transfer/send-to-new-recipient", """{"iban":"DE89 3704 0044 0532 0130 00",
            "accountHolderName":"Ivan Petrov","currency":"EUR","optedInSave":true,"amount":{"value":5,"currency":"EUR"},"encryptedPIN":"1234"}""")
        val before = account.balance()
        BasePreferences(app).putUserToken(account.token)
        app.walletManager.cardModule.setWalletState(CardStatus.ENABLED)

        val send = sendFundsFromHome()
        StartRun.tapLabel(send.findViewById(R.id.tabLayout), send.getString(R.string.top_up_bank_transfer))
        val list = { send.supportFragmentManager.fragments.filterIsInstance<BankAccountsFragment>().single().let { DataBindingUtil.getBinding<LoadingListBinding>(it.requireView())!!.list } }
        waitUntil(10_000) { send.supportFragmentManager.fragments.any { it is BankAccountsFragment && it.view != null } && list().adapter?.itemCount == 2 }
        return Triple(account, before, list())
    }

    /** The amount screen's Send once [amount] and a description are typed in. */
    private fun send(screen: SendToRecipientFragment, amount: String) {
        screen.requireView().findViewById<EditText>(R.id.etAmount).setText(amount)
        screen.requireView().findViewById<EditText>(R.id.etDescription).setText("rent")
        screen.requireView().findViewById<View>(R.id.btSend).tapShown()
    }

    /**
     * The PIN dialog [screen] shows: its Pay, then the PIN; the server took [total] from the balance [before], and the
     * screen shows the transfer's success (the first transfer since the app's start, the plans screen never opened).
     */
    private fun payWithPin(screen: SendToRecipientFragment, account: TransfersStandIn.Account, before: BigDecimal, total: String) {
        val dialog = { screen.childFragmentManager.findFragmentByTag(AuthorizePaymentDialogFragment::class.java.simpleName) }
        // The PIN dialog's sheet confirms the amount; its Pay asks for the PIN on the pad.
        waitUntil(10_000) { dialog()?.view != null }
        StartRun.idle(1_000)
        StartRun.tap(dialog()!!.requireView(), screen.getString(R.string.pay))
        waitUntil(15_000) { StartRun.pinPad(dialog()) != null }
        StartRun.enterPin(StartRun.pinPad(dialog())!!, "1234")
        waitUntil(15_000) { (before - BigDecimal(total)).compareTo(account.balance()) == 0 }
        assertEquals(0, (before - BigDecimal(total)).compareTo(account.balance()))
        val success = screen.getString(R.string.bank_transfer_success_title)
        fun shown() = StartRun.fragments(screen.childFragmentManager).filterIsInstance<DialogFragment>().filter { it.dialog?.isShowing == true }
            .flatMap { it.view?.let(StartRun::texts).orEmpty() }
        waitUntil(15_000) { success in shown() }
        assertTrue(shown().toString(), success in shown())
    }

    /** The screen of [type] the bank transfer [transfer] shows. */
    private fun shown(transfer: FragmentActivity, type: Class<*>) =
        transfer.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.firstOrNull { type.isInstance(it) && it.view != null }

    /** From home's Send, the "Bank transfer" tab's add row opens the bank transfer; a Bulgarian IBAN and name entered, then the amount, the fee is shown and the PIN sends the money. */
    @Test
    fun bankTransferToANewIbanFromHome() {
        val (account, before, list) = bankTransferTab()
        // The add row.
        tap(list.getChildAt(0))

        val transfer = StartRun.launch(StartRun.nextStarted()!!) as FragmentActivity
        StartRun.idle(1_000)
        val enter = shown(transfer, EnterRecipientDetailsFragment::class.java)!!
        val form = DataBindingUtil.getBinding<EditFormBinding>(enter.requireView())!!
        // The name, IBAN and label fields read what they are for; the name and IBAN are touched, then typed in.
        assertEquals(listOf(R.string.beneficiary, R.string.iban, R.string.alias).map(transfer::getString),
            listOf(form.nameInput, form.rateInput, form.noteInput).map { it.hint?.toString() })
        form.nameInput.tapShown()
        form.nameInput.setText("Ana Petrova")
        form.rateInput.tapShown()
        form.rateInput.setText("BG80BNBG96611020345678")
        waitUntil(5_000) { form.submitButton.isEnabled }
        form.submitButton.tapShown()

        waitUntil(5_000) { shown(transfer, SendToRecipientFragment::class.java) != null }
        val amount = shown(transfer, SendToRecipientFragment::class.java) as SendToRecipientFragment
        amount.requireView().findViewById<EditText>(R.id.etAmount).setText("20")
        waitUntil(5_000) { amount.requireView().findViewById<TextView>(R.id.tvFee).text.isNotBlank() }
        assertEquals(Money(BigDecimal.ONE, Currency.EUR).formatDefault(), amount.requireView().findViewById<TextView>(R.id.tvFee).text.toString())
        send(amount, "20")
        // The server took the amount and its fee.
        payWithPin(amount, account, before, "21")
    }

    /**
     * The payer's address: the saved German recipient's row, an amount and Send open the payer's address form; its Save,
     * enabled once the city, street and postcode are typed in, brings the address back and the PIN sends the money.
     */
    @Test
    fun transferToAGermanIbanAsksThePayersAddress() {
        val (account, before, list) = bankTransferTab()
        tap(list.getChildAt(1))

        val transfer = StartRun.launch(StartRun.nextStarted()!!) as FragmentActivity
        StartRun.idle(1_000)
        val amount = shown(transfer, SendToRecipientFragment::class.java) as SendToRecipientFragment
        send(amount, "20")

        var asked: ShadowActivity.IntentForResult? = null
        waitUntil(5_000) { asked = asked ?: shadowOf(transfer).nextStartedActivityForResult; asked != null }
        val address = StartRun.launch(asked!!.intent)
        val form = DataBindingUtil.getBinding<AddressFormBinding>(address.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))!!
        assertFalse(form.submitButton.isEnabled)
        for ((field, text) in listOf(form.emailInput to "Sofia", form.firstNameInput to "1 Vitosha Blvd", form.phoneInput to "1000")) {
            field.tapShown()
            field.setText(text)
        }
        waitUntil(5_000) { form.submitButton.isEnabled }
        form.submitButton.tapShown()
        // The form closed with the address, which the system hands back to the bank transfer.
        assertTrue(address.isFinishing)
        shadowOf(transfer).receiveResult(asked!!.intent, shadowOf(address).resultCode, shadowOf(address).resultIntent)
        payWithPin(amount, account, before, "21")
    }
}
