package com.galnobex.transactions

import android.app.Activity
import android.net.ConnectivityManager
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager.widget.ViewPager
import app.databinding.PelleLioBinding5
import com.galnobex.R
import com.galnobex.start.StandInApp
import com.galnobex.start.StartRun
import com.galnobex.transfers.TransfersStandIn
import com.galnobex.ui.expenses.ExpensesActivity
import com.galnobex.ui.expenses.category_trxs.CategoryTrxsActivity
import com.galnobex.ui.navigation.view.NavigationActivity
import com.galnobex.wallet_dashboard.ui.PelleLioFragment
import com.galnobex.transfers.tap
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowDialog
import com.galnobex.start.tapShown
import preferences.BasePreferences
import java.math.BigDecimal
import java.time.LocalDate
import java.time.YearMonth
import java.time.temporal.ChronoUnit

/**
 * Spending by category from home: the dashboard header's fourth button opens the expense manager, which shows
 * this month's money sent and a paid utility bill as their categories (their amounts); a tap on one opens that
 * category's transactions. The month and the week views open on the current period and a swipe right shows the one
 * before. The phone's weeks start on Monday (en-GB), as the weeks the app asks for by number.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInApp::class, qualifiers = "en-rGB")
class ExpensesScreenTest {
    private val context = ApplicationProvider.getApplicationContext<StandInApp>()
    private val standIn = TransfersStandIn(context.server)

    @After fun stop() = standIn.stop()

    @Test
    fun homesExpensesButtonShowsTheMonthsSpendingPerCategory() {
        val me = standIn.verified()
        val friend = standIn.activated()
        me.topUp(100)
        // Money sent a month ago, a week ago and today.
        val today = LocalDate.now()
        val sent = mapOf(today.minusMonths(1) to BigDecimal(4), today.minusWeeks(1) to BigDecimal(6), today to BigDecimal(15))
        sent.forEach { (day, amount) ->
            me.call("POST", "pas/send-money", """{"amount":{"value":$amount,"currency":"EUR"},"brandId":"PHYRE","description":"lunch","recipientPhone":"${friend.phone}","encryptedMobilePIN":"1234"}""")
            standIn.server.backdate(me.phone, ChronoUnit.DAYS.between(day, today).toInt())
        }
        fun sentIn(period: (LocalDate) -> Boolean) = sent.filterKeys(period).values.fold(BigDecimal.ZERO, BigDecimal::add)
        val sentThisMonth = sentIn { YearMonth.from(it) == YearMonth.from(today) }
        // A utility bill paid from the wallet counts as utilities.
        val subscription = JsonParser.parseString(me.call("POST", "utility-bills/subscriptions",
            """{"alias":"Home","provider":"101","fields":[{"name":"customerNumber","value":"1234567890"}]}""")).asJsonObject.getAsJsonObject("subscription").get("id").asString
        val beforeBill = me.balance()
        me.call("POST", "utility-bills/subscriptions/authorize-payment", """{"subscriptionsIds":["$subscription"],"encryptedPIN":"1234"}""")
        val bill = beforeBill.subtract(me.balance())
        BasePreferences(context).putUserToken(me.token)

        val home = Robolectric.buildActivity(NavigationActivity::class.java).setup().get()
        StartRun.idle(2_000)
        val connectivity = home.getSystemService(ConnectivityManager::class.java)
        waitUntil(10_000) {
            shadowOf(connectivity).networkCallbacks.forEach { it.onAvailable(connectivity.activeNetwork ?: ShadowNetwork.newInstance(1)) }
            home.supportFragmentManager.findFragmentById(R.id.nav_host_container) is PelleLioFragment
        }
        val dashboard = home.supportFragmentManager.findFragmentById(R.id.nav_host_container) as PelleLioFragment
        val opened = StartRun.tapSend(home, DataBindingUtil.getBinding<PelleLioBinding5>(dashboard.requireView())!!.openDrawerButton)
        assertEquals(ExpensesActivity::class.java.name, opened?.component?.className)

        // This month's spending, per category: the money sent and the bill.
        val screen = StartRun.launch(opened!!)
        val categories = screen.findViewById<RecyclerView>(R.id.recycle_view_expense_categories)
        waitUntil(15_000) { categories.isShown && categories.childCount > 1 }
        val rows = (0 until categories.childCount).map { categories.getChildAt(it) }.associateBy { it.findViewById<TextView>(R.id.title).text.toString() }
        assertEquals(setOf(context.getString(R.string.stats_money_sent), context.getString(R.string.stats_utilities)), rows.keys)
        val row = rows.getValue(context.getString(R.string.stats_money_sent))
        assertEquals(sentThisMonth.setScale(2).toPlainString(), row.findViewById<TextView>(R.id.amount).text.toString().substringBefore(' '))
        assertEquals(bill.setScale(2).toPlainString(), rows.getValue(context.getString(R.string.stats_utilities)).findViewById<TextView>(R.id.amount).text.toString().substringBefore(' '))

        assertTotal(screen, sentThisMonth + bill)

        tap(row)
        assertEquals(CategoryTrxsActivity::class.java.name, StartRun.nextStarted()?.component?.className)
        swipeBack(screen, sentIn { YearMonth.from(it) == YearMonth.from(today.minusMonths(1)) })

        // The period sheet lists its periods, each with a size; the week tapped shows this week's spending.
        screen.findViewById<android.view.View>(R.id.change_range_button).tapShown()
        StartRun.idle(500)
        val sheet = ShadowDialog.getLatestDialog()
        val periods = sheet.findViewById<RecyclerView>(R.id.list)
        val week = context.getString(R.string.expenses_change_period_week)
        assertEquals(listOf(week, context.getString(R.string.expenses_change_period_month)), StartRun.texts(periods))
        (0 until periods.childCount).map { periods.getChildAt(it) }.single { (it as TextView).text == week }.tapShown()
        StartRun.idle(500)
        assertEquals(false, sheet.isShowing)
        assertEquals(context.getString(R.string.expenses_week).uppercase(), screen.findViewById<TextView>(R.id.expenses_range_label).text.toString())
        waitUntil(15_000) { categories.isShown && categories.childCount > 1 }
        assertTotal(screen, BigDecimal(15) + bill)
        swipeBack(screen, BigDecimal(6))
    }

    /** The user swipes the chart right, to the period before, whose spending the total then shows. */
    private fun swipeBack(screen: Activity, total: BigDecimal) {
        val pager = screen.findViewById<ViewPager>(R.id.view_pager)
        pager.beginFakeDrag()
        pager.fakeDragBy(0.7f * pager.width)
        pager.endFakeDrag()
        assertTotal(screen, total)
    }

    private fun assertTotal(screen: Activity, total: BigDecimal) {
        val shown = screen.findViewById<TextView>(R.id.total_expenses)
        val expected = context.getString(R.string.expenses_spent_label, "EUR", total.setScale(2).toPlainString())
        waitUntil(15_000) { shown.text.toString() == expected }
        assertEquals(expected, shown.text.toString())
    }

    /** Runs the main looper until [done] holds, for up to [millis]. */
    private fun waitUntil(millis: Long, done: () -> Boolean) {
        val end = System.currentTimeMillis() + millis
        while (!done() && System.currentTimeMillis() < end) StartRun.idle(100)
    }
}
