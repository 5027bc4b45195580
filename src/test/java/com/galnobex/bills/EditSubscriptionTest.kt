package com.galnobex.bills

import com.galnobex.start.tapShown
import android.widget.EditText
import app.databinding.DisplayUtilityInvoicesBinding
import app.databinding.MyVelreNixBinding
import app.databinding.ObtaTroSubscriptionBinding
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.galnobex.R
import com.galnobex.bills.BillsScreens.openFromHome
import com.galnobex.bills.BillsScreens.row
import com.galnobex.bills.BillsScreens.settle
import com.galnobex.bills.BillsScreens.shown
import com.galnobex.bills.BillsScreens.up
import com.galnobex.bills.BillsScreens.waitUntil
import com.galnobex.cards.CardsStandIn
import com.galnobex.start.StartRun
import com.galnobex.utility_bills.invoices.ui.DisplayUtilityInvoicesFragment
import com.galnobex.utility_bills.manage_providers.ui.MyVelreNixFragment
import com.galnobex.utility_bills.provider.add_utility_provider.data.network.contract.AddUtilityProviderFields
import com.galnobex.utility_bills.provider.add_utility_provider.data.network.contract.AddUtilityProviderSubscriptionBody
import com.galnobex.utility_bills.provider.edit_utility_provider.ui.ObtaTroSubscriptionFragment
import com.galnobex.utility_bills.ui.VelreNixActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import com.galnobex.utility_bills.data.network.contract.VelreNixSubscriptionsResponse

/**
 * In one visit of the bills screen, a subscription's Edit menu opens its edit screen, where the nickname typed and
 * saved renames it; so does a second subscription's; Delete asks once and, confirmed, removes the subscription.
 */
@RunWith(RobolectricTestRunner::class)
class EditSubscriptionTest {
    companion object {
        // Started before the app is created: the app graph builds its wallet client while starting.
        lateinit var standIn: CardsStandIn
        @BeforeClass @JvmStatic fun start() { standIn = CardsStandIn() }
        /**
         * Stopped once, after all tests of the class have run.
         */
        @AfterClass @JvmStatic fun stop() = standIn.stop()
    }

    /**
     * Holds only while the shown fragment's binding is MyVelreNixBinding; on any other screen the
     * cast throws.
     */
    private fun listed(activity: VelreNixActivity) = (androidx.compose.ui.platform.m2_2.l(shown(activity)) as MyVelreNixBinding).recyclerView

    /** Taps the list's row of [alias]; the invoices screen it opens. */
    private fun open(activity: VelreNixActivity, alias: String): DisplayUtilityInvoicesFragment {
        val list = listed(activity)
        // Scrolls to each adapter position in turn so its holder is bound, and takes the first row
        // whose texts contain alias. If no row matches, first throws NoSuchElementException. For
        // example, an alias at position 1 is found after position 0 has been scrolled to and read.
        val position = (0 until list.adapter!!.itemCount).first { alias in StartRun.texts(row(list, it).itemView) }
        // Fetched again because the scan may have scrolled past this row, so its holder is looked
        // up afresh before the tap.
        row(list, position).itemView.tapShown()
        // The tap navigates asynchronously, so the test waits up to 5 s for the invoices screen,
        // then settles so its data is bound before the fragment is returned.
        waitUntil(5_000) { shown(activity) is DisplayUtilityInvoicesFragment }
        settle(1_500)
        return shown(activity) as DisplayUtilityInvoicesFragment
    }

    /** The invoices screen's Edit: the nickname (first row of the edit screen) typed over and saved. */
    private fun rename(activity: VelreNixActivity, invoices: DisplayUtilityInvoicesFragment, from: String, to: String) {
        (androidx.compose.ui.platform.m2_2.l(invoices) as DisplayUtilityInvoicesBinding).toolbar.menu.performIdentifierAction(R.id.action_edit, 0)
        // The Edit menu item is invoked directly; the edit screen exists only once navigation has
        // run.
        waitUntil(5_000) { shown(activity) is ObtaTroSubscriptionFragment }
        settle(1_500)
        val binding = androidx.compose.ui.platform.m2_2.l(shown(activity)) as ObtaTroSubscriptionBinding
        // The nickname field is the first child of the container, reached through that child's
        // data binding.
        val nickname: EditText = androidx.databinding.DataBindingUtil.getBinding<app.databinding.TextInputBinding2>(binding.llContainer.getChildAt(0))!!.input
        // The field must be prefilled with the current alias before it is typed over.
        assertEquals(from, nickname.text.toString())
        nickname.setText(to)
        // Saving must lead back to the invoices screen, which the following wait depends on.
        binding.button.tapShown()
        waitUntil(5_000) { shown(activity) is DisplayUtilityInvoicesFragment }
        settle(1_000)
    }

    @Test
    fun twoEditsAndADeleteInOneVisit() {
        val account = standIn.signUp()
        // withIndex gives 0 to Home and 1 to Work, so their customer numbers differ: 1234567890
        // and 1234567891.
        for ((customer, alias) in listOf("Home", "Work").withIndex()) account.call("POST", "utility-bills/subscriptions", network.networkGson().toJson(AddUtilityProviderSubscriptionBody(alias, "101",
            listOf(AddUtilityProviderFields("customerNumber", "123456789$customer")), "ELEC")))
        // Null aliases are dropped and the rest sorted, so the assertions don't depend on the
        // order the server returns.
        fun aliases() = network.networkGson().fromJson(account.call("GET", "utility-bills/subscriptions", null), VelreNixSubscriptionsResponse::class.java).subscriptions.mapNotNull { it.alias }.sorted()

        val activity = openFromHome(account.token)
        rename(activity, open(activity, "Home"), "Home", "Flat")
        assertEquals(listOf("Flat", "Work"), aliases())
        // Up goes back to the list first, because open reads its rows from the subscriptions
        // screen.
        up(shown(activity) as DisplayUtilityInvoicesFragment)
        waitUntil(5_000) { shown(activity) is MyVelreNixFragment }
        settle(1_500)

        // The second subscription's Edit opens its edit screen too.
        val work = open(activity, "Work")
        rename(activity, work, "Work", "Office")
        assertEquals(listOf("Flat", "Office"), aliases())

        // Delete asks once; confirmed, the subscription goes and the list shows the other one.
        val before = ShadowDialog.getShownDialogs().size
        (androidx.compose.ui.platform.m2_2.l(shown(activity)) as DisplayUtilityInvoicesBinding).toolbar.menu.performIdentifierAction(R.id.action_delete, 0)
        settle(500)
        // Dialogs counted before Delete are skipped, and only those still showing are kept.
        val asked = ShadowDialog.getShownDialogs().drop(before).filter { it.isShowing }
        // Exactly one confirmation must be on screen.
        assertEquals(1, asked.size)
        (asked.single() as MaterialDialog).getActionButton(DialogAction.POSITIVE).tapShown()
        waitUntil(5_000) { shown(activity) is MyVelreNixFragment }
        // Past the success state's auto-dismiss (both its dismissals), the list still shows.
        settle(3_000)
        // Checked again after settling past the auto-dismiss, so a later navigation away from the
        // list would fail here.
        assertTrue(shown(activity) is MyVelreNixFragment)
        assertEquals(listOf("Flat"), aliases())
        val list = listed(activity)
        // On failure, the message lists every row's texts.
        assertTrue((0 until list.adapter!!.itemCount).map { StartRun.texts(row(list, it).itemView) }.toString(), "Flat" in StartRun.texts(row(list, 0).itemView))
        assertEquals(2, list.adapter!!.itemCount)
    }

    @Test
    fun leavingTheEditOfASubscriptionWithoutNicknameAsksNothing() {
        val account = standIn.signUp()
        // The subscription has a null alias, so its row is found by the text City Power instead of
        // a nickname.
        account.call("POST", "utility-bills/subscriptions", network.networkGson().toJson(AddUtilityProviderSubscriptionBody(null, "101",
            listOf(AddUtilityProviderFields("customerNumber", "1234567890")), "ELEC")))
        val activity = openFromHome(account.token)
        (androidx.compose.ui.platform.m2_2.l(open(activity, "City Power")) as DisplayUtilityInvoicesBinding).toolbar.menu.performIdentifierAction(R.id.action_edit, 0)
        waitUntil(5_000) { shown(activity) is ObtaTroSubscriptionFragment }
        settle(1_500)

        // Nothing typed: the phone's Back closes the edit screen without asking to discard changes.
        val before = ShadowDialog.getShownDialogs().size
        // Back goes through the dispatcher, so any back handling the edit screen registered runs
        // as it would on a device.
        activity.onBackPressedDispatcher.onBackPressed()
        waitUntil(5_000) { shown(activity) is DisplayUtilityInvoicesFragment }
        assertTrue(shown(activity).toString(), shown(activity) is DisplayUtilityInvoicesFragment)
        // Only dialogs shown after Back and still showing are counted; zero means nothing asked to
        // discard changes.
        assertEquals(0, ShadowDialog.getShownDialogs().drop(before).count { it.isShowing })
    }
}
