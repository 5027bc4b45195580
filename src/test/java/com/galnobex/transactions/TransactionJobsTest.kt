package com.galnobex.transactions

import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.test.core.app.ApplicationProvider
import app.databinding.CardFormBinding
import com.galnobex.start.StandInApp
import com.galnobex.start.StartRun
import com.galnobex.transactions.details.ui.TransactionDetailsActivity
import preferences.BasePreferences
import api.p2p.PeerToPeerApi
import app.api.service.CertificateTransactionApi
import app.either2.Either
import app.pellelio.observers.BuildTransactionListItems
import app.pellelio.observers.GroupTransactionsByDate
import app.transactions.history2.TransactionListItem
import com.galnobex.cards.CardsStandIn
import com.galnobex.cards.right
import com.galnobex.domain.money.Money
import com.galnobex.network.ServerUrls
import com.galnobex.network_2.api_contract.ExpensesAPI
import com.galnobex.peer_to_peer.data.network.contract.CancelSendMoneyRequestBody
import com.galnobex.peer_to_peer.data.network.contract.SendMoneyRequestBody
import com.galnobex.transactions.data.network.contract.ResponseTransactionType
import com.galnobex.transactions.data.network.contract.TransactionResponse
import com.galnobex.transactions.data.network.contract.TransactionsResponse
import com.galnobex.transactions.domain.model.SimpleTransaction
import com.galnobex.transactions.domain.model.TransactionOperationType
import com.galnobex.transactions.domain.model.TransactionStatus
import com.galnobex.transactions.domain.model.TransactionType
import com.galnobex.transfers.TransfersStandIn
import kotlinx.coroutines.runBlocking
import money.Currency
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import payment.provider.PaymentProvider
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.math.BigDecimal
import java.time.LocalDate
import java.time.temporal.IsoFields

/**
 * X1 (history), X2 (details), X3 (hide), X4 (cancel a pending transfer) and X5 (expenses by category) against the
 * server stand-in, read through the app's contracts and APIs. The Application is android's own
 * (the app graph is not needed).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInApp::class)
class TransactionJobsTest {
    private val standIn = TransfersStandIn(ApplicationProvider.getApplicationContext<StandInApp>().server)

    /** An activated account whose session the app keeps, as after signing in. */
    private fun signedIn(): TransfersStandIn.Account = standIn.activated().also {
        BasePreferences(ApplicationProvider.getApplicationContext()).putUserToken(it.token)
    }

    @After
    fun stop() = standIn.stop()

    private fun history(account: TransfersStandIn.Account): List<TransactionResponse> =
        network.networkGson().fromJson(
            account.call("POST", "transactions/recent", """{"latestDay":"${LocalDate.now()}","maxDaysCount":30}"""),
            TransactionsResponse::class.java
        ).transactions

    private fun send(account: TransfersStandIn.Account, amount: String, phone: String) =
        account.create(PeerToPeerApi::class.java)
            .sendMoney(SendMoneyRequestBody(Money(BigDecimal(amount), Currency.EUR), PaymentProvider.PHYRE, "lunch", phone, "1234"))
            .blockingGet().right()

    private fun simple(t: TransactionResponse, hidden: Boolean = t.hidden) = SimpleTransaction(
        t.id, t.key, t.previousTransactionKey, t.operationType, t.status, TransactionType.P2P_TRANSFER, t.description, t.description,
        t.timestamp, t.amount, null, hidden, HashMap()
    )

    @Test
    fun historyListsTheAccountsTransactionsNewestFirst() {
        val me = standIn.activated()
        val friend = standIn.activated()
        me.topUp(100)
        send(me, "15", friend.phone)

        val list = history(me)
        assertEquals(listOf(ResponseTransactionType.P2P_TRANSFER, ResponseTransactionType.TOP_UP), list.map { it.type })
        assertEquals(TransactionOperationType.DEBIT, list[0].operationType)
        assertEquals(0, BigDecimal("15").compareTo(list[0].amount.value))
        assertEquals(TransactionStatus.PROCESSED, list[0].status)
        // The friend sees the same transfer as money received.
        assertEquals(TransactionOperationType.CREDIT, history(friend).single().operationType)
    }

    @Test
    fun dashboardGroupsTheFirstThreeVisibleTransactionsByDay() {
        val me = standIn.activated()
        me.topUp(100)
        repeat(3) { send(me, "1", "+35989000000$it") }
        val list = history(me)
        assertEquals(4, list.size)

        val today = LocalDate.now()
        val grouped = GroupTransactionsByDate()(Either.Right(listOf(simple(list[0], hidden = true)) + list.drop(1).map { simple(it) }))
        val (dates, byDate) = (grouped as Either.Right).value
        assertEquals(listOf(today), dates)
        // The hidden one is left out; the three after it are kept.
        assertEquals(list.drop(1).map { it.key }, byDate.getValue(today).map { it.key })

        // The list shows the day's header, then its transactions.
        val items = (BuildTransactionListItems()(grouped) as Either.Right).value
        assertEquals(TransactionListItem.Section(today), items[0])
        assertEquals(list.drop(1).map { it.key }, items.drop(1).map { (it as TransactionListItem.TransactionItem).transaction.data.key })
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

    /** X2: a transaction's details screen, opened by its key, shows its amount and whom it went to, as the server holds them. */
    @Test
    fun transactionDetailsScreenShowsTheTransaction() {
        val me = signedIn()
        val friend = standIn.activated()
        me.topUp(100)
        val sent = send(me, "12.50", friend.phone)

        val screen = openDetails(sent.transactionKey)
        val binding = DataBindingUtil.getBinding<CardFormBinding>((screen.window.decorView.findViewById<ViewGroup>(android.R.id.content)).getChildAt(0))!!
        assertEquals(0, BigDecimal("12.50").compareTo(binding.moneyView.getMoney()!!.value))
        // The description names the friend the money went to.
        val texts = StartRun.texts(screen.window.decorView)
        assertTrue(texts.toString(), texts.any { friend.phone in it })
        assertTrue(screen.viewModel.itemsState.value!!.isNotEmpty())
    }

    @Test
    fun hiddenTransactionLeavesTheHistory() {
        val me = standIn.activated()
        me.topUp(50)
        val key = history(me).single().key
        val api = me.create(CertificateTransactionApi::class.java)

        assertTrue(api.hideTransaction(key).execute().isSuccessful)
        assertTrue(history(me).isEmpty())
        // An unknown key is refused.
        assertEquals(404, api.hideTransaction("no-such-key").execute().code())
    }

    @Test
    fun cancelledPendingTransferIsShownCancelledAndRefunded() {
        val me = standIn.activated()
        me.topUp(100)
        val pending = send(me, "20", "+359887777002")
        assertEquals(TransactionStatus.PENDING, history(me).first { it.key == pending.transactionKey }.status)

        me.create(PeerToPeerApi::class.java).cancelSendMoney(CancelSendMoneyRequestBody(pending.transactionKey)).blockingGet().right()
        assertEquals(TransactionStatus.CANCELED, history(me).first { it.key == pending.transactionKey }.status)
        assertEquals(0, BigDecimal("99").compareTo(me.balance()))
    }

    @Test
    fun expensesOfTheWeekSumSpendingPerCategory() {
        val me = standIn.activated()
        val friend = standIn.activated()
        me.topUp(100)
        send(me, "15", friend.phone)
        send(me, "5", friend.phone)
        val api = expensesApi(me)
        val today = LocalDate.now()
        val year = today.get(IsoFields.WEEK_BASED_YEAR).toString()
        val week = today.get(IsoFields.WEEK_OF_WEEK_BASED_YEAR).toString()

        val expenses = runBlocking { api.getExpensesForWeek(year, week).await() }
        assertEquals(1, expenses.paging.page)
        assertEquals(0, BigDecimal("20").compareTo(expenses.current.amount.value))
        val day = expenses.current.findRecordBy(today)!!
        // Top-ups are not spending: all of it is money sent.
        assertEquals(listOf("money-sent"), day.categories.map { it.key })
        assertEquals(100, day.categories.single().percent)
        assertEquals(0, BigDecimal.ZERO.compareTo(expenses.prev.amount.value))

        val sent = runBlocking { api.getExpenseTrxForWeek(year, week, "money-sent").await() }
        assertEquals(2, sent.transactions.size)
        assertTrue(runBlocking { api.getExpenseTrxForWeek(year, week, "groceries").await() }.transactions.isEmpty())
    }

    @Test
    fun aMonthWithoutSpendingHasNoCategories() {
        val me = standIn.activated()
        me.topUp(100)
        val today = LocalDate.now()
        val expenses = runBlocking { expensesApi(me).getExpensesForMonth(today.year.toString(), today.monthValue.toString()).await() }
        assertEquals(0, BigDecimal.ZERO.compareTo(expenses.current.amount.value))
        assertTrue(expenses.current.records.all { it.categories.isEmpty() })
    }

    /** The expenses API as RestClient builds it (the legacy backend), on this account's session. */
    private fun expensesApi(account: TransfersStandIn.Account): ExpensesAPI = Retrofit.Builder()
        .baseUrl(ServerUrls.backendApi)
        .client(OkHttpClient.Builder().addInterceptor { it.proceed(it.request().newBuilder().header("X-AUTH-TOKEN", account.token).build()) }.build())
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(CardsStandIn.DeferredCallAdapterFactory)
        .build()
        .create(ExpensesAPI::class.java)
}
