package com.galnobex.transactions

import com.galnobex.start.tapShown
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.test.core.app.ApplicationProvider
import app.databinding.CardFormBinding
import com.galnobex.start.StandInApp
import com.galnobex.start.StartRun
import com.galnobex.transactions.details.ui.TransactionDetailsActivity
import com.galnobex.transactions.details.ui.TransactionDetailsResult
import com.galnobex.R
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.databinding.PelleLioBinding2
import app.databinding.RefreshListBinding
import com.galnobex.transactions.history.ui.TransactionHistoryActivity
import com.galnobex.ui.navigation.view.NavigationActivity
import org.robolectric.Robolectric
import transactionhistory.TransactionHistoryAdapter
import preferences.BasePreferences
import app.transactions.history2.TransactionListItem
import com.galnobex.transactions.data.network.contract.TransactionResponse
import com.galnobex.transactions.data.network.contract.TransactionsResponse
import com.galnobex.transactions.domain.model.TransactionStatus
import com.galnobex.transfers.TransfersStandIn
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.math.BigDecimal
import java.time.LocalDate

/**
 * The history, the details, hide, cancel a pending transfer and the expenses by category against the
 * server stand-in: the first four through the app's screens (home, history, details), the expenses through its expenses API (from home's
 * screens in ExpensesScreenTest).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInApp::class)
class TransactionsTest {
    private val standIn = TransfersStandIn(ApplicationProvider.getApplicationContext<StandInApp>().server)

    /** An activated (or identity-checked) account whose session the app keeps, as after signing in. */
    private fun signedIn(verified: Boolean = false): TransfersStandIn.Account = (if (verified) standIn.verified() else standIn.activated()).also {
        BasePreferences(ApplicationProvider.getApplicationContext()).putUserToken(it.token)
    }

    @After
    fun stop() = standIn.stop()

    private fun history(account: TransfersStandIn.Account): List<TransactionResponse> =
        network.networkGson().fromJson(
            account.call("POST", "transactions/recent", """{"latestDay":"${LocalDate.now()}","maxDaysCount":30}"""),
            TransactionsResponse::class.java
        ).transactions

    /** Sends [amount] EUR to [phone] from [account]; the transaction's key. */
    private fun send(account: TransfersStandIn.Account, amount: String, phone: String): String =
        JsonParser.parseString(account.call("POST", "pas/send-money", """{"amount":{"value":$amount,"currency":"EUR"},"brandId":"PHYRE",
            "description":"lunch","recipientPhone":"$phone","encryptedMobilePIN":"1234"}""")).asJsonObject.get("transactionKey").asString

    /** Home's "see all" opens the history; its screen and list once it holds [items] rows. */
    private fun openHistory(items: Int): Pair<TransactionHistoryActivity, RecyclerView> {
        val home = Robolectric.buildActivity(NavigationActivity::class.java).setup().get()
        StartRun.idle(3_000)
        // The latest transactions' "see all".
        val latest = home.findViewById<RecyclerView>(R.id.rvTransactions)
        DataBindingUtil.getBinding<PelleLioBinding2>(latest.parent as View)!!.mboundView1.tapShown()
        val intent = StartRun.nextStarted()
        assertEquals(TransactionHistoryActivity::class.java.name, intent?.component?.className)
        val screen = StartRun.launch(intent!!) as TransactionHistoryActivity
        val list = DataBindingUtil.getBinding<RefreshListBinding>(screen.window.decorView.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))!!.listView
        waitUntil { list.adapter!!.itemCount >= items }
        return screen to list
    }

    /** Home's "see all" opens the history, which lists the wallet's transactions under their day, newest first; a tap opens the details. */
    @Test
    fun historyFromHomeListsTheTransactionsByDay() {
        val me = signedIn()
        val friend = standIn.activated()
        me.topUp(100)
        val sent = send(me, "15", friend.phone)
        // A send to a phone with no account waits for its recipient.
        val waiting = send(me, "5", "+359887777004")
        val topUp = history(me).last().key

        val (_, list) = openHistory(4)
        val adapter = list.adapter as TransactionHistoryAdapter
        // The window lays out the rows it shows.
        StartRun.idleFor(32)

        // Today's header, then the two transfers and the top-up.
        val items = adapter.snapshot().items
        assertEquals(TransactionListItem.Section(LocalDate.now()), items[0])
        assertEquals(listOf(waiting, sent, topUp), items.drop(1).map { (it as TransactionListItem.TransactionItem).transaction.data.key })
        // The waiting transfer's recipient has no name: its row reads the unknown-user text, and no row reads "null".
        val context = ApplicationProvider.getApplicationContext<StandInApp>()
        val unknown = context.getString(R.string.trn_history_p2p_to_pending, context.getString(R.string.history_p2p_send_unknown_user))
        val texts = StartRun.texts(list)
        assertTrue(texts.toString(), unknown in texts && texts.none { it.endsWith(": null") })

        // A tap on the transfer to the friend (scrolled to) opens its details.
        list.scrollToPosition(2)
        StartRun.idleFor(32)
        (list.findViewHolderForAdapterPosition(2) as transactionhistory.TransactionViewHolder).itemBinding.root.tapShown()
        val details = StartRun.nextStarted()
        assertEquals(TransactionDetailsActivity::class.java.name, details?.component?.className)
        assertEquals(sent, (details!!.getParcelableExtra<TransactionDetailsActivity.Input>("key-extra-input") as TransactionDetailsActivity.Input.TransactionKey).transactionKey)
    }

    /** Opens the details screen for [key] as the history list and the pushes open it (the screen's own contract), and waits for it to load. */
    private fun openDetails(key: String): TransactionDetailsActivity {
        val context = ApplicationProvider.getApplicationContext<StandInApp>()
        val intent = TransactionDetailsActivity.CONTRACT.createIntent(context, TransactionDetailsActivity.Input.TransactionKey(key, false, null))
        val screen = StartRun.launch(intent) as TransactionDetailsActivity
        val end = System.currentTimeMillis() + 15_000
        while (screen.viewModel.transactionDetail == null && System.currentTimeMillis() < end) StartRun.idle(100)
        StartRun.idle(300)
        return screen
    }

    /** A transaction's details screen, opened by its key, shows its amount and whom it went to, as the server holds them. */
    @Test
    fun transactionDetailsScreenShowsTheTransaction() {
        val me = signedIn()
        val friend = standIn.activated()
        me.topUp(100)
        val sent = send(me, "12.50", friend.phone)

        val screen = openDetails(sent)
        val binding = DataBindingUtil.getBinding<CardFormBinding>((screen.window.decorView.findViewById<ViewGroup>(android.R.id.content)).getChildAt(0))!!
        assertEquals(0, BigDecimal("12.50").compareTo(binding.moneyView.getMoney()!!.value))
        // The description names the friend the money went to.
        val texts = StartRun.texts(screen.window.decorView)
        assertTrue(texts.toString(), texts.any { friend.phone in it })
        assertTrue(screen.viewModel.itemsState.value!!.isNotEmpty())
    }

    /** Details that cannot be fetched, as when the server does not answer, are said to have failed in an error dialog. */
    @Test
    fun detailsThatCannotBeLoadedShowAnError() {
        val me = signedIn()
        me.topUp(50)
        val key = history(me).single().key
        ApplicationProvider.getApplicationContext<StandInApp>().server.stop()

        val screen = openDetails(key)
        val error = screen.supportFragmentManager.findFragmentByTag("generic-state-fragment") as DialogFragment?
        assertTrue("no error shown", error?.dialog?.isShowing == true)
        // Its OK closes it.
        StartRun.tap(error!!.dialog!!.window!!.decorView, "OK")
        waitUntil { error.dialog?.isShowing != true }
        assertTrue(error.dialog?.isShowing != true)
    }

    /**
     * Runs the main looper's tasks one by one until [done] holds, for up to [millis]: a loading dialog's
     * endless animation keeps posting frames, so the looper is never idle.
     */
    private fun waitUntil(millis: Long = 15_000, done: () -> Boolean) {
        val looper = shadowOf(Looper.getMainLooper())
        val end = System.currentTimeMillis() + millis
        while (!done() && System.currentTimeMillis() < end) {
            repeat(50) { if (!looper.isIdle) looper.runOneTask() }
            Thread.sleep(20)
        }
    }

    /** Hide in the details screen's menu, confirmed, takes the transaction out of the history and closes the screen with that result. */
    @Test
    fun hideFromTheDetailsScreenRemovesTheTransaction() {
        val me = signedIn()
        me.topUp(50)
        val key = history(me).single().key
        val screen = openDetails(key)
        val binding = DataBindingUtil.getBinding<CardFormBinding>((screen.window.decorView.findViewById<ViewGroup>(android.R.id.content)).getChildAt(0))!!

        // The menu's Hide asks to confirm; its positive button hides.
        binding.toolbar.menu.performIdentifierAction(R.id.action_hide_transaction, 0)
        StartRun.idle(300)
        val confirm = ShadowDialog.getLatestDialog() as MaterialDialog
        assertTrue(confirm.isShowing)
        confirm.getActionButton(DialogAction.POSITIVE).tapShown()
        waitUntil { history(me).isEmpty() && screen.supportFragmentManager.findFragmentByTag("generic-state-fragment") != null }
        assertTrue(history(me).isEmpty())

        // The done dialog, once closed, closes the screen with the hidden transaction as its result.
        (screen.supportFragmentManager.findFragmentByTag("generic-state-fragment") as androidx.fragment.app.DialogFragment).dismiss()
        waitUntil { screen.isFinishing }
        assertTrue(screen.isFinishing)
        val result = shadowOf(screen).resultIntent
        assertEquals(TransactionDetailsResult.TransactionHidden(key), TransactionDetailsActivity.CONTRACT.parseResult(android.app.Activity.RESULT_OK, result))
    }

    /** Cancel on the details of a transfer nobody has taken yet returns the money and closes the screen with that result, which the history shows. */
    @Test
    fun cancelOnAPendingTransferReturnsTheMoney() {
        // Verified: an unverified sender's pending transfer asks for the identity check instead.
        val me = signedIn(verified = true)
        me.topUp(100)
        // Money sent to a number with no account waits for its owner.
        val pending = send(me, "20", "+359887777002")
        // The history's row for it opens its details.
        val (historyScreen, list) = openHistory(3)
        StartRun.idleFor(32)
        (list.findViewHolderForAdapterPosition(1) as transactionhistory.TransactionViewHolder).itemBinding.root.tapShown()
        val opened = StartRun.nextStarted()!!
        val screen = StartRun.launch(opened) as TransactionDetailsActivity
        waitUntil { screen.viewModel.transactionDetail != null }
        StartRun.idle(300)
        val binding = DataBindingUtil.getBinding<CardFormBinding>((screen.window.decorView.findViewById<ViewGroup>(android.R.id.content)).getChildAt(0))!!

        // Its Cancel button (shown for a pending send only) cancels it on the server.
        assertTrue(binding.button3.isShown)
        binding.button3.tapShown()
        waitUntil { screen.viewModel.dialogState.value is credit.state.GenericSuccessValues }
        assertEquals(TransactionStatus.CANCELED, history(me).first { it.key == pending }.status)
        assertEquals(0, BigDecimal("99").compareTo(me.balance()))

        // The done dialog's OK closes the screen with the cancelled transfer as its result.
        waitUntil(3_000) { false }
        val done = screen.supportFragmentManager.findFragmentByTag("generic-state-fragment") as androidx.fragment.app.DialogFragment
        StartRun.tap(done.dialog!!.window!!.decorView, "OK")
        waitUntil { screen.isFinishing }
        assertTrue(screen.isFinishing)
        val result = TransactionDetailsActivity.CONTRACT.parseResult(android.app.Activity.RESULT_OK, shadowOf(screen).resultIntent)
        assertEquals(pending, (result as TransactionDetailsResult.TransactionCanceled).transactionKey)
        // The history that opened it takes the result and lists the transfer as cancelled.
        shadowOf(historyScreen).receiveResult(opened, android.app.Activity.RESULT_OK, shadowOf(screen).resultIntent)
        val context = ApplicationProvider.getApplicationContext<StandInApp>()
        val cancelled = context.getString(R.string.trn_history_canceled_p2p_send_desc, context.getString(R.string.history_p2p_send_unknown_user))
        waitUntil { cancelled in StartRun.texts(list) }
        assertTrue(StartRun.texts(list).toString(), cancelled in StartRun.texts(list))
    }
}
