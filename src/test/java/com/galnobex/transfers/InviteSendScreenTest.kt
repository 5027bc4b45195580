package com.galnobex.transfers

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.net.ConnectivityManager
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.authdialog.BaseAuthorizationDialogFragment
import app.databinding.PelleLioBinding5
import app.databinding.TransactionDetailsBindingImpl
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
import io.branch.referral.Branch
import io.branch.referral.BranchError
import io.branch.referral.PrefHelper
import io.branch.referral.network.BranchRemoteInterface
import io.branch.referral.network.BranchRemoteInterface.BranchRemoteException
import io.branch.referral.network.BranchRemoteInterface.BranchResponse
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetwork
import preferences.BasePreferences
import java.math.BigDecimal
import java.net.HttpURLConnection
import java.net.URL

/**
 * Money for someone without the app, from home's Send: the Friends tab lists a phone contact who has no wallet,
 * a tap opens send money for them, the amount and the PIN send it, the server keeps it pending for them and the
 * app opens the pending transfer's details, which share the invitation through the channels sheet.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInApp::class)
class InviteSendScreenTest {
    private val context = ApplicationProvider.getApplicationContext<StandInApp>()
    private val standIn = TransfersStandIn(context.server)

    private val branchNetwork = Branch.getInstance().branchRemoteInterface
    private val branchKey = PrefHelper.getInstance(context).branchKey

    @After fun stop() {
        standIn.stop(); AndroidKeyStoreStandIn.uninstall()
        Branch.getInstance().setBranchRemoteInterface(branchNetwork)
        PrefHelper.getInstance(context).setBranchKey(branchKey)
    }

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
        // Branch with a key and a session, its requests sent to the stand-in.
        PrefHelper.getInstance(context).run { setBranchKey("key_standin_branch"); setRandomizedBundleToken("standin-user") }
        Branch.getInstance().setBranchRemoteInterface(StandInBranch(standIn.server.baseUrl()))
        Shadow.extract<ShadowBiometricManager>(context.getSystemService(android.hardware.biometrics.BiometricManager::class.java)).setCanAuthenticate(false)
        // A verified sender: the pending send's details offer the invitation (an unverified one is asked to verify).
        val sender = standIn.verified()
        sender.topUp(100)
        BasePreferences(context).putUserToken(sender.token)
        Robolectric.buildContentProvider(PhoneBook::class.java).create("com.android.contacts")
        shadowOf(context).grantPermissions("android.permission.READ_CONTACTS", "android.permission.WRITE_CONTACTS", "android.permission.INTERNET")

        val send = openSendFromHome()
        // The Friends tab: Maria, tapped, opens send money for her.
        val friends = { send.supportFragmentManager.fragments.filterIsInstance<JalnoRenFragment>().single().requireView().findViewById<RecyclerView>(R.id.contactsContainer) }
        // (The donation row and the section headers come first: Maria's row comes into view as the user swipes the list up.)
        waitUntil(15_000) { send.supportFragmentManager.fragments.any { it is JalnoRenFragment && it.view != null } && friends().run { StartRun.idleFor(32); ("Maria" in StartRun.texts(this)).also { if (!it) scrollBy(0, 200) } } }
        val maria = (0 until friends().childCount).map { friends().getChildAt(it) }.first { "Maria" in StartRun.texts(it) }
        tap(maria)
        val screen = StartRun.launch(StartRun.nextStarted()!!) as SendMoneyActivity
        fun form() = screen.supportFragmentManager.fragments.filterIsInstance<SendMoneyFragment>().singleOrNull()?.takeIf { it.view != null }
        waitUntil(15_000) { form() != null && "Maria" in StartRun.texts(screen.window.decorView) }
        StartRun.idle(1_000)

        // The amount, Send, and the PIN on the authorization dialog's pad.
        form()!!.requireView().findViewById<EditText>(R.id.etAmount).setText("20")
        tap(form()!!.requireView().findViewById<Button>(R.id.fragment_send_money_send_button))
        val dialogTag = BaseAuthorizationDialogFragment::class.java.simpleName
        waitUntil(15_000) { StartRun.pinPad(screen.supportFragmentManager.findFragmentByTag(dialogTag)) != null }
        StartRun.enterPin(StartRun.pinPad(screen.supportFragmentManager.findFragmentByTag(dialogTag))!!, "1234")
        waitUntil(15_000) { BigDecimal("79").compareTo(sender.balance()) == 0 }

        // The money left the wallet (and its fee) and waits for Maria; the app shows the pending transfer.
        assertEquals(0, BigDecimal("79").compareTo(sender.balance()))
        val started = mutableListOf<android.content.Intent>()
        waitUntil(10_000) { StartRun.nextStarted(100)?.let { started.add(it) }; started.any { it.component?.className == TransactionDetailsActivity::class.java.name } }
        assertEquals(listOf(TransactionDetailsActivity::class.java.name), started.map { it.component?.className })

        // The pending transfer's details offer the invitation: the primary action lists the channels, and Share hands
        // the system's share sheet the invitation with Maria's number, the amount and the Branch link made for it.
        val details = StartRun.launch(started.last())
        val share = DataBindingUtil.getBinding<TransactionDetailsBindingImpl>(details.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))!!.cstActionButton1
        waitUntil(15_000) { share.visibility == View.VISIBLE }
        tap(share)
        val sheet = ShadowDialog.getLatestDialog().window!!.decorView as ViewGroup
        fun rows(view: View): List<TextView> = if (view is ViewGroup) (0 until view.childCount).flatMap { rows(view.getChildAt(it)) } else listOfNotNull(view as? TextView)
        tap(rows(sheet).single { it.text == "Share" })
        val chooser = StartRun.nextStarted(15_000)!!
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val text = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(text, text.contains("+359887777001") && text.contains("20") && text.contains(standIn.server.baseUrl() + "l/"))
    }

    /** Branch's link requests, which it sends to its own https address, answered by the server stand-in's v1/url. */
    private class StandInBranch(val base: String) : BranchRemoteInterface() {
        override fun doRestfulGet(url: String): BranchResponse = throw BranchRemoteException(BranchError.ERR_BRANCH_NO_CONNECTIVITY)
        override fun doRestfulPost(url: String, payload: JSONObject): BranchResponse {
            val connection = URL(base + url.substringAfter(".branch.io/")).openConnection() as HttpURLConnection
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/json")
            connection.outputStream.use { it.write(payload.toString().toByteArray()) }
            val stream = if (connection.responseCode < 400) connection.inputStream else connection.errorStream
            return BranchResponse(stream.bufferedReader().readText(), connection.responseCode)
        }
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
