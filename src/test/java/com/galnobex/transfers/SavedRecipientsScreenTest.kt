package com.galnobex.transfers

import com.galnobex.cards.leftCode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import androidx.databinding.DataBindingUtil
import androidx.test.core.app.ApplicationProvider
import app.chatapp.BankAccountsFragment
import app.databinding.PelleLioBinding5
import app.databinding.LoadingListBinding
import android.view.View
import android.widget.TextView
import com.galnobex.bank_transfer.BankTransferActivity
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.galnobex.R
import com.galnobex.start.StandInApp
import com.galnobex.start.StartRun
import com.galnobex.mpsdk.api.io.BankAccountDetails
import com.galnobex.ui.navigation.view.NavigationActivity
import com.galnobex.ui.payment.p2p_transaction.send_funds.view.SendFundsActivity
import com.galnobex.wallet_dashboard.ui.PelleLioFragment
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetwork
import android.net.ConnectivityManager
import preferences.BasePreferences

/**
 * Saved bank recipients through the send screen from home: Send, the "Bank transfer" tab lists the saved
 * recipient, a tap on it starts a transfer to it, its menu's Delete (confirmed) deletes it and the list is reloaded without it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInApp::class)
class SavedRecipientsScreenTest {
    /** From home's Send, the "Bank transfer" tab lists only the recipient saved on request; deleting it from its row's menu empties the list. */
    @Test
    fun aSavedRecipientIsDeletedFromTheSendScreensBankTransferTab() {
        val context = ApplicationProvider.getApplicationContext<StandInApp>()
        val account = TransfersStandIn(context.server).verified()
        account.topUp(100)
        BasePreferences(context).putUserToken(account.token)
        for (save in listOf(false, true)) account.call("POST", "bank-transfer/send-to-new-recipient", """{"iban":"DE89 3704 0044 0532 0130 00",
            "accountHolderName":"Ana Petrova","currency":"EUR","optedInSave":$save,"amount":{"value":5,"currency":"EUR"},"encryptedPIN":"1234"}""")

        shadowOf(context).grantPermissions("android.permission.READ_CONTACTS", "android.permission.WRITE_CONTACTS")
        val home = Robolectric.buildActivity(NavigationActivity::class.java).setup().get()
        StartRun.idle(2_000)
        val connectivity = home.getSystemService(ConnectivityManager::class.java)
        waitUntil(10_000) {
            shadowOf(connectivity).networkCallbacks.forEach { it.onAvailable(connectivity.activeNetwork ?: ShadowNetwork.newInstance(1)) }
            home.supportFragmentManager.findFragmentById(R.id.nav_host_container) is PelleLioFragment
        }
        val dashboard = home.supportFragmentManager.findFragmentById(R.id.nav_host_container) as PelleLioFragment
        val send = StartRun.launch(StartRun.tapSend(home, DataBindingUtil.getBinding<PelleLioBinding5>(dashboard.requireView())!!.sendButton)!!) as SendFundsActivity
        StartRun.tapLabel(send.findViewById(R.id.tabLayout), send.getString(R.string.top_up_bank_transfer))
        val list = { send.supportFragmentManager.fragments.filterIsInstance<BankAccountsFragment>().single().let { DataBindingUtil.getBinding<LoadingListBinding>(it.requireView())!!.list } }
        // The add row and the one saved recipient (the transfer that did not opt in is not listed).
        waitUntil(10_000) { send.supportFragmentManager.fragments.any { it is BankAccountsFragment && it.view != null } && list().adapter?.itemCount == 2 }
        assertEquals("Ana Petrova", list().getChildAt(1).findViewById<TextView>(R.id.tvName).text.toString())
        // Its label reads the IBAN and currency.
        StartRun.texts(list().getChildAt(1)).let { assertTrue(it.toString(), it.any { l -> "DE89" in l && "EUR" in l }) }

        // The add row, reading its action (EUR is a supported currency), starts a transfer to a new IBAN.
        assertEquals(listOf(context.getString(R.string.bank_transfer_new_recipient)), StartRun.texts(list().getChildAt(0)))
        tap(list().getChildAt(0))
        val added = StartRun.nextStarted()!!
        assertEquals(BankTransferActivity::class.java.name, added.component?.className)
        assertEquals(null, added.getParcelableExtra<BankAccountDetails>("arg-key-bank-details"))

        // A tap on the row starts a transfer to it.
        tap(list().getChildAt(1))
        val transfer = StartRun.nextStarted()!!
        assertEquals(BankTransferActivity::class.java.name, transfer.component?.className)
        assertEquals("Ana Petrova", transfer.getParcelableExtra<BankAccountDetails>("arg-key-bank-details")?.name)

        // The row's menu: Delete asks, confirming deletes the recipient at the server.
        tap(list().getChildAt(1).findViewById<View>(R.id.btnMore))
        StartRun.idle(500)
        val menu = views(shadowOf(context).latestPopupWindow.contentView).filterIsInstance<android.widget.ListView>().single()
        assertEquals(context.getString(R.string.delete), (menu.adapter.getItem(0) as android.view.MenuItem).title.toString())
        // Its first row, Delete, as shown.
        tap(menu.getChildAt(0))
        tap((ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(DialogAction.POSITIVE))
        val recipients = { com.google.gson.JsonParser.parseString(account.call("GET", "bank-transfer/recipients", null)).asJsonObject.getAsJsonArray("recipients") }
        waitUntil(10_000) { recipients().isEmpty }
        assertEquals(0, recipients().size())
        // The success dialog shows; its dismissal reloads the list: only the add row is left.
        waitUntil(10_000) { StartRun.stateDialog(send)?.view != null }
        val done = StartRun.stateDialog(send) as androidx.fragment.app.DialogFragment
        StartRun.idle(500)
        StartRun.tap(done.dialog!!.window!!.decorView, context.getString(R.string.close))
        waitUntil(10_000) { list().adapter?.itemCount == 1 }
        assertEquals(1, list().adapter?.itemCount)
    }

    /** [view] and the views under it. */
    private fun views(view: View): List<View> =
        listOf(view) + ((view as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /** Runs the main looper until [done] holds, for up to [millis]. */
    private fun waitUntil(millis: Long, done: () -> Boolean) {
        val end = System.currentTimeMillis() + millis
        while (!done() && System.currentTimeMillis() < end) StartRun.idle(100)
    }

}
