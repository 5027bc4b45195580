package com.galnobex.credits

import com.galnobex.start.tapShown
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.credits.ui.InstallmentPayBinder
import app.payment.authorize.AuthorizePaymentDialogFragment
import com.galnobex.R
import com.galnobex.bills.AndroidKeyStoreStandIn
import com.galnobex.credits.dashboard.ui.CreditsDashboardFragment
import com.galnobex.credits.ui.CreditsActivity
import com.galnobex.start.ProcessStandInApp
import com.galnobex.start.StartRun
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.annotation.Config
import com.google.gson.JsonParser
import java.math.BigDecimal
import java.time.Duration

/** Repay an installment from the wallet with the PIN on the credits dashboard; overdue info tells where to pay. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class, qualifiers = "w411dp-h891dp")
class RepayInstallmentTest {
    private val standIn = CreditsStandIn()

    @After
    fun stop() = standIn.stop()

    /** The account's credits as the server holds them. */
    private fun credits() = JsonParser.parseString(standIn.call("GET", "credits", null)).asJsonObject.getAsJsonArray("credits").map { it.asJsonObject }

    private fun takeTwoInstallmentCredit(): String {
        standIn.verify()
        standIn.post("credits/limit-application", """{"acceptedPrivacyPolicy":true}""")
        standIn.takeCredit(200, 100, 2)
        return credits().single()["id"].asString
    }

    private fun settle(millis: Long = 500) {
        StartRun.idle(millis)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800))
    }

    private fun waitUntil(millis: Long, done: () -> Boolean) {
        val end = System.currentTimeMillis() + millis
        while (!done() && System.currentTimeMillis() < end) settle(100)
    }

    /** Credits opened from home's services tile: the screen, its dashboard and the credit's row. */
    private fun openCredit(): Triple<CreditsActivity, CreditsDashboardFragment, InstallmentPayBinder> {
        preferences.BasePreferences(ApplicationProvider.getApplicationContext()).putUserToken(standIn.token)
        val home = Robolectric.buildActivity(com.galnobex.ui.navigation.view.NavigationActivity::class.java).setup().get()
        settle()
        StartRun.tapServiceTile(home, home.getString(R.string.more_credits_label))
        val activity = StartRun.launch(StartRun.nextStarted()!!) as CreditsActivity
        settle(2_500)
        val host = activity.supportFragmentManager.findFragmentById(R.id.fcNavCredits) as credits.ui.CreditsDashboardFragment
        val dashboard = host.childFragmentManager.primaryNavigationFragment as CreditsDashboardFragment
        val list = (androidx.compose.ui.platform.m2_2.l(dashboard) as app.databinding.RecyclerToolbarBinding2).recyclerView
        fun row() = (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) }.filterIsInstance<InstallmentPayBinder>().singleOrNull()
        // The credit's row below the limit's comes up as the user swipes the list up.
        while (row() == null && list.canScrollVertically(1)) list.scrollBy(0, 200).also { settle(100) }
        return Triple(activity, dashboard, row()!!)
    }

    /** The row's pay button, then the PIN sheet on the installment; Pay asks for the PIN on the pad (no biometrics). */
    private fun pay(activity: CreditsActivity, dashboard: CreditsDashboardFragment, row: InstallmentPayBinder) {
        row.binding.payButton.tapShown()
        settle(1_500)
        val dialog = dashboard.childFragmentManager.findFragmentByTag("AuthorizePaymentDialogFragment") as AuthorizePaymentDialogFragment
        assertEquals(0, BigDecimal("100").compareTo(dialog.viewModel.amount.value))
        Shadow.extract<ShadowBiometricManager>(activity.getSystemService(android.hardware.biometrics.BiometricManager::class.java)).setCanAuthenticate(false)
        StartRun.tap(dialog.requireView(), dialog.getString(R.string.pay))
        waitUntil(15_000) { StartRun.pinPad(dialog) != null }
        StartRun.enterPin(StartRun.pinPad(dialog)!!, "1234")
    }

    /** A credit 9 days overdue: its row's overdue button, tapped by its label, shows when the installment was due and how to pay it. */
    @Test
    @Config(application = ProcessStandInApp::class)
    fun overdueInfoShown() {
        standIn.server.overdue(standIn.phone, takeTwoInstallmentCredit(), 9)
        val (activity, _, row) = openCredit()
        StartRun.tapLabel(row.binding.root, activity.getString(R.string.credit_limit_credits_approved_overdue_info_button))
        val due = activity.getString(R.string.credit_installment_overdue_info_title, utils.formatLocalDate("dd.MM.yyyy", java.time.LocalDate.now().minusDays(9)))
        fun shown() = StartRun.stateDialog(activity)?.takeIf { it.dialog?.isShowing == true }?.view?.let { StartRun.texts(it) }.orEmpty()
        waitUntil(15_000) { due in shown() }
        assertTrue(shown().toString(), due in shown() && activity.getString(R.string.credit_installment_overdue_info_button) in shown())
    }

    /**
     * As the user does: Credits opened from home's services tile, the credit's row on the dashboard,
     * its pay button, then Pay on the PIN sheet with the PIN: one installment is paid from the wallet. The installment
     * was overdue: once paid, the reloaded dashboard no longer shows the credit overdue.
     */
    @Test
    @Config(application = ProcessStandInApp::class)
    fun installmentPaidOnTheDashboard() {
        AndroidKeyStoreStandIn.install()
        try {
            val id = takeTwoInstallmentCredit()
            // Before its first installment is payable, the row shows neither the pay nor the overdue button.
            val labels = listOf(R.string.credit_limit_credits_approved_pay_button, R.string.credit_limit_credits_approved_overdue_info_button)
            openCredit().let { (early, _, earlyRow) -> StartRun.texts(earlyRow.binding.root).let { assertTrue(it.toString(), labels.map(early::getString).none(it::contains)) } }
            // Its installment fell due on the 1st of this month.
            val due = java.time.LocalDate.now().withDayOfMonth(1)
            standIn.server.overdue(standIn.phone, id, java.time.LocalDate.now().dayOfMonth - 1)

            // Overdue: the dashboard says so, and the row shows both pay and the overdue button.
            val (activity, dashboard, row) = openCredit()
            val overdue = activity.getString(R.string.credit_limit_credits_approved_due_date_details_overdue_text)
            assertTrue(StartRun.texts(dashboard.requireView()).any { overdue in it })
            StartRun.texts(row.binding.root).let { assertTrue(it.toString(), labels.map(activity::getString).all(it::contains)) }
            pay(activity, dashboard, row)
            waitUntil(15_000) { credits().single()["remainingInstallmentsCount"].asInt == 1 }

            val credit = credits().single()
            assertEquals(id, credit["id"].asString)
            assertEquals(1, credit["remainingInstallmentsCount"].asInt)
            assertEquals(0, BigDecimal("100").compareTo(credit.getAsJsonObject("totalAmountDue")["value"].asBigDecimal))
            assertEquals(0, BigDecimal("100").compareTo(standIn.balance()))
            // The reloaded row shows the next installment's due date, no longer overdue, and not payable before its start (next month).
            val nextDue = utils.formatLocalDate("dd.MM.yyyy", due.plusMonths(1))
            fun shown() = StartRun.texts(dashboard.requireView())
            waitUntil(15_000) { shown().any { nextDue in it } }
            assertTrue(shown().toString(), shown().any { nextDue in it } && shown().none { overdue in it } && labels.map(activity::getString).none(shown()::contains))

            // The last installment, due on the 1st again, paid while another credit was taken: Credits, reloaded, leaves the
            // repaid credit out and shows the other one.
            standIn.server.overdue(standIn.phone, id, java.time.LocalDate.now().dayOfMonth - 1)
            val (again, board, last) = openCredit()
            standIn.takeCredit(100, 100, 1)
            pay(again, board, last)
            val otherDue = utils.formatLocalDate("dd.MM.yyyy", java.time.LocalDate.now().plusMonths(1))
            fun listed() = StartRun.texts(board.requireView())
            waitUntil(15_000) { listed().any { otherDue in it } }
            assertTrue(listed().toString(), listed().any { otherDue in it } && again.getString(R.string.credit_limit_dashboard_request_new_credit_button) in listed())
            assertEquals(0, BigDecimal("100").compareTo(standIn.balance()))
        } finally {
            AndroidKeyStoreStandIn.uninstall()
        }
    }
}
