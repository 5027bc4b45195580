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
 * with its fee, then the PIN. Left out for now (see left-out.txt): the send screen's search menu needs
 * androidx.cursoradapter on the classpath, and the amount screen's description rule is ICU regex (\p{Cyrillic}).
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
        val connectivity = home.getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).networkCallbacks.forEach { it.onAvailable(connectivity.activeNetwork ?: ShadowNetwork.newInstance(1)) }
        DataBindingUtil.getBinding<PelleLioBinding5>(dashboard.requireView())!!.sendButton.tapShown()
        return StartRun.launch(StartRun.nextStarted()!!) as SendFundsActivity
    }

    /** T4: from home's Send, the "Bank transfer" tab's add row opens the bank transfer; the IBAN and name entered, then the amount, the fee is shown and the PIN sends the money. */
    @Test
    fun bankTransferToANewIbanFromHome() {
        AndroidKeyStoreStandIn.install()
        val app = ApplicationProvider.getApplicationContext<StandInApp>()
        Shadow.extract<ShadowBiometricManager>(app.getSystemService(android.hardware.biometrics.BiometricManager::class.java)).setCanAuthenticate(false)
        val account = standIn.verified()
        account.topUp(100)
        BasePreferences(app).putUserToken(account.token)

        val send = sendFundsFromHome()
        waitUntil(10_000) { send.supportFragmentManager.fragments.any { it is BankAccountsFragment && it.view != null } }
        StartRun.tapLabel(send.findViewById(R.id.tabLayout), send.getString(R.string.top_up_bank_transfer))
        StartRun.idle(2_000)
        val accounts = send.supportFragmentManager.fragments.filterIsInstance<BankAccountsFragment>().single()
        val list = DataBindingUtil.getBinding<LoadingListBinding>(accounts.requireView())!!.list
        // The add row, long-pressed once shown.
        waitUntil(10_000) { list.childCount > 0 }
        val add = checkNotNull(list.getChildAt(0)) { "no row laid out (items ${list.adapter?.itemCount}, list shown ${list.isShown})" }
        check(add.isShown && add.isEnabled && add.width > 0 && add.height > 0) { "not shown, not enabled or of no size (${add.width}x${add.height}): $add" }
        add.performLongClick()

        val transfer = StartRun.launch(StartRun.nextStarted()!!) as androidx.fragment.app.FragmentActivity
        StartRun.idle(1_000)
        fun shown(type: Class<*>) = transfer.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.firstOrNull { type.isInstance(it) && it.view != null }
        val enter = shown(EnterRecipientDetailsFragment::class.java)!!
        val form = DataBindingUtil.getBinding<EditFormBinding>(enter.requireView())!!
        form.nameInput.setText("Ana Petrova")
        form.rateInput.setText("DE89370400440532013000")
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
        waitUntil(15_000) { StartRun.pinPad(amount.childFragmentManager.findFragmentByTag(dialogTag)) != null }
        StartRun.enterPin(StartRun.pinPad(amount.childFragmentManager.findFragmentByTag(dialogTag))!!, "1234")
        waitUntil(15_000) { BigDecimal("78").compareTo(account.balance()) == 0 }
        assertEquals(0, BigDecimal("78").compareTo(account.balance()))
        val saved = com.google.gson.JsonParser.parseString(account.call("GET", "bank-transfer/recipients", null)).asJsonObject.getAsJsonArray("recipients").single()
        assertEquals("DE89370400440532013000", saved.asJsonObject.get("iban").asString)
    }
}
