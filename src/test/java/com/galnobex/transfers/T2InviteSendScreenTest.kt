package com.galnobex.transfers

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.ConnectivityManager
import android.net.Uri
import android.widget.Button
import android.widget.EditText
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.authdialog.BaseAuthorizationDialogFragment
import app.databinding.PelleLioBinding5
import app.jalnoren.JalnoRenFragment
import com.galnobex.R
import com.galnobex.bills.AndroidKeyStoreStandIn
import com.galnobex.start.StandInApp
import com.galnobex.start.StartRun
import com.galnobex.transactions.details.ui.TransactionDetailsActivity
import com.galnobex.ui.navigation.view.NavigationActivity
import com.galnobex.ui.payment.p2p_transaction.send_funds.view.SendFundsActivity
import com.galnobex.ui.payment.p2p_transaction.send_money.view.SendMoneyActivity
import com.galnobex.ui.payment.p2p_transaction.send_money.view.fragment.SendMoneyFragment
import com.galnobex.wallet_dashboard.ui.PelleLioFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowNetwork
import preferences.BasePreferences
import java.math.BigDecimal

/**
 * T2: money for someone without the app, from home's Send: the Friends tab lists a phone contact who has no wallet,
 * a tap opens send money for them, the amount and the PIN send it, the server keeps it pending for them and the
 * app opens the pending transfer's details.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInApp::class)
class T2InviteSendScreenTest {
    private val context = ApplicationProvider.getApplicationContext<StandInApp>()
    private val standIn = TransfersStandIn(context.server)

    @After fun stop() { standIn.stop(); AndroidKeyStoreStandIn.uninstall() }

    /** The phone's contacts: one person, Maria, whose number has no wallet. */
    class PhoneBook : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sortOrder: String?): Cursor =
            MatrixCursor(projection).apply { if (uri.lastPathSegment == "phones") addRow(arrayOf("5", "Maria", "+359887777001", null)) }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    }

    @Test
    fun moneyForAContactWithoutTheAppWaitsForThem() {
        AndroidKeyStoreStandIn.install()
        Shadow.extract<ShadowBiometricManager>(context.getSystemService(android.hardware.biometrics.BiometricManager::class.java)).setCanAuthenticate(false)
        val sender = standIn.activated()
        sender.topUp(100)
        BasePreferences(context).putUserToken(sender.token)
        Robolectric.buildContentProvider(PhoneBook::class.java).create("com.android.contacts")
        shadowOf(context).grantPermissions("android.permission.READ_CONTACTS", "android.permission.WRITE_CONTACTS")

        val send = openSendFromHome()
        // The Friends tab: Maria, tapped, opens send money for her.
        val friends = { send.supportFragmentManager.fragments.filterIsInstance<JalnoRenFragment>().single().requireView().findViewById<RecyclerView>(R.id.contactsContainer) }
        // (A tall list, so every row is laid out: the donation row and the section headers come first.)
        waitUntil(15_000) { send.supportFragmentManager.fragments.any { it is JalnoRenFragment && it.view != null } && friends().run { measure(0, 0); layout(0, 0, 1000, 3000); "Maria" in StartRun.texts(this) } }
        val maria = (0 until friends().childCount).map { friends().getChildAt(it) }.first { "Maria" in StartRun.texts(it) }
        maria.performClick()
        val screen = StartRun.launch(StartRun.nextStarted()!!) as SendMoneyActivity
        fun form() = screen.supportFragmentManager.fragments.filterIsInstance<SendMoneyFragment>().singleOrNull()?.takeIf { it.view != null }
        waitUntil(15_000) { form() != null && "Maria" in StartRun.texts(screen.window.decorView) }
        StartRun.idle(1_000)

        // The amount, Send, and the PIN on the authorization dialog's pad.
        form()!!.requireView().findViewById<EditText>(R.id.etAmount).setText("20")
        form()!!.requireView().findViewById<Button>(R.id.fragment_send_money_send_button).performClick()
        val dialogTag = BaseAuthorizationDialogFragment::class.java.simpleName
        waitUntil(15_000) { StartRun.pinPad(screen.supportFragmentManager.findFragmentByTag(dialogTag)) != null }
        StartRun.enterPin(StartRun.pinPad(screen.supportFragmentManager.findFragmentByTag(dialogTag))!!, "1234")
        waitUntil(15_000) { BigDecimal("79").compareTo(sender.balance()) == 0 }

        // The money left the wallet (and its fee) and waits for Maria; the app shows the pending transfer.
        assertEquals(0, BigDecimal("79").compareTo(sender.balance()))
        val started = mutableListOf<android.content.Intent>()
        waitUntil(10_000) { StartRun.nextStarted(100)?.let { started.add(it) }; started.any { it.component?.className == TransactionDetailsActivity::class.java.name } }
        assertEquals(listOf(TransactionDetailsActivity::class.java.name), started.map { it.component?.className })
    }

    /** Home as a signed-in user opens it, then its dashboard's Send: the send screen. */
    private fun openSendFromHome(): SendFundsActivity {
        val home = Robolectric.buildActivity(NavigationActivity::class.java).setup().get()
        StartRun.idle(2_000)
        val connectivity = home.getSystemService(ConnectivityManager::class.java)
        waitUntil(10_000) {
            shadowOf(connectivity).networkCallbacks.forEach { it.onAvailable(connectivity.activeNetwork ?: ShadowNetwork.newInstance(1)) }
            home.supportFragmentManager.findFragmentById(R.id.nav_host_container) is PelleLioFragment
        }
        val dashboard = home.supportFragmentManager.findFragmentById(R.id.nav_host_container) as PelleLioFragment
        return StartRun.launch(StartRun.tapSend(home, DataBindingUtil.getBinding<PelleLioBinding5>(dashboard.requireView())!!.sendButton)!!) as SendFundsActivity
    }

    /** Runs the main looper until [done] holds, for up to [millis]. */
    private fun waitUntil(millis: Long, done: () -> Boolean) {
        val end = System.currentTimeMillis() + millis
        while (!done() && System.currentTimeMillis() < end) StartRun.idle(100)
    }
}
