package com.galnobex.transfers

import com.galnobex.start.tapShown
import android.net.ConnectivityManager
import android.view.View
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
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowNetwork
import preferences.BasePreferences
import com.galnobex.cards.leftCode
import com.galnobex.domain.money.Money
import com.galnobex.mpsdk.api.io.CardStatus
import money.Currency
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.math.BigDecimal

/**
 * T4 through its screens from home: Send, the "Bank transfer" tab, the recipient's IBAN and name, the amount
 * with its fee, then the PIN.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInApp::class)
class T4BankTransferScreenTest {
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

    /** T4: from home's Send, the "Bank transfer" tab's add row opens the bank transfer; a Bulgarian IBAN and name entered, then the amount, the fee is shown and the PIN sends the money. */
    @Test
    fun bankTransferToANewIbanFromHome() {
        AndroidKeyStoreStandIn.install()
        val app = ApplicationProvider.getApplicationContext<StandInApp>()
        Shadow.extract<ShadowBiometricManager>(app.getSystemService(android.hardware.biometrics.BiometricManager::class.java)).setCanAuthenticate(false)
        val account = standIn.verified()
        account.topUp(100)
        // A recipient saved by an earlier transfer (the tab lists its recipients under the add row).
        account.call("POST", "bank-transfer/send-to-new-recipient", """{"iban":"DE89 3704 0044 0532 0130 00",
            "accountHolderName":"Ivan Petrov","currency":"EUR","optedInSave":true,"amount":{"value":5,"currency":"EUR"},"encryptedPIN":"1234"}""")
        val before = account.balance()
        BasePreferences(app).putUserToken(account.token)
        // The phone's payments are set up (the wallet state in which a transfer is sent).
        app.walletManager.cardModule.setWalletState(CardStatus.ENABLED)

        val send = sendFundsFromHome()
        StartRun.tapLabel(send.findViewById(R.id.tabLayout), send.getString(R.string.top_up_bank_transfer))
        val list = { send.supportFragmentManager.fragments.filterIsInstance<BankAccountsFragment>().single().let { DataBindingUtil.getBinding<LoadingListBinding>(it.requireView())!!.list } }
        // The add row, tapped once the list is shown.
        waitUntil(10_000) { send.supportFragmentManager.fragments.any { it is BankAccountsFragment && it.view != null } && list().adapter?.itemCount == 2 }
        tap(list().getChildAt(0))

        val transfer = StartRun.launch(StartRun.nextStarted()!!) as androidx.fragment.app.FragmentActivity
        StartRun.idle(1_000)
        fun shown(type: Class<*>) = transfer.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.firstOrNull { type.isInstance(it) && it.view != null }
        val enter = shown(EnterRecipientDetailsFragment::class.java)!!
        val form = DataBindingUtil.getBinding<EditFormBinding>(enter.requireView())!!
        form.nameInput.setText("Ana Petrova")
        form.rateInput.setText("BG80BNBG96611020345678")
        waitUntil(5_000) { form.submitButton.isEnabled }
        form.submitButton.tapShown()

        waitUntil(5_000) { shown(SendToRecipientFragment::class.java) != null }
        val amount = shown(SendToRecipientFragment::class.java) as SendToRecipientFragment
        amount.requireView().findViewById<EditText>(R.id.etAmount).setText("20")
        amount.requireView().findViewById<EditText>(R.id.etDescription).setText("rent")
        waitUntil(5_000) { amount.requireView().findViewById<TextView>(R.id.tvFee).text.isNotBlank() }
        assertEquals(Money(BigDecimal.ONE, Currency.EUR).formatDefault(), amount.requireView().findViewById<TextView>(R.id.tvFee).text.toString())
        amount.requireView().findViewById<View>(R.id.btSend).tapShown()

        val dialogTag = AuthorizePaymentDialogFragment::class.java.simpleName
        // The PIN dialog's sheet confirms the amount; its Pay asks for the PIN on the pad.
        waitUntil(10_000) { amount.childFragmentManager.findFragmentByTag(dialogTag)?.view != null }
        StartRun.idle(1_000)
        StartRun.tap(amount.childFragmentManager.findFragmentByTag(dialogTag)!!.requireView(), amount.getString(R.string.pay))
        waitUntil(15_000) { StartRun.pinPad(amount.childFragmentManager.findFragmentByTag(dialogTag)) != null }
        StartRun.enterPin(StartRun.pinPad(amount.childFragmentManager.findFragmentByTag(dialogTag))!!, "1234")
        // The server took the amount and its fee.
        waitUntil(15_000) { (before - BigDecimal("21")).compareTo(account.balance()) == 0 }
        assertEquals(0, (before - BigDecimal("21")).compareTo(account.balance()))
    }
}
