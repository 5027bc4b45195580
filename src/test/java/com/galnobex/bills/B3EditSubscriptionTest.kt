package com.galnobex.bills

import android.os.Looper
import android.widget.EditText
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.databinding.DisplayUtilityInvoicesBinding
import app.databinding.ObtaTroSubscriptionBinding
import com.galnobex.R
import com.galnobex.cards.CardsStandIn
import com.galnobex.start.StartRun
import com.galnobex.utility_bills.invoices.ui.DisplayUtilityInvoicesFragment
import com.galnobex.utility_bills.manage_providers.ui.MyVelreNixFragment
import com.galnobex.utility_bills.manage_providers.ui.VelreNixListItem
import com.galnobex.utility_bills.provider.add_utility_provider.data.network.contract.AddUtilityProviderFields
import com.galnobex.utility_bills.provider.add_utility_provider.data.network.contract.AddUtilityProviderSubscriptionBody
import com.galnobex.utility_bills.provider.edit_utility_provider.ui.ObtaTroSubscriptionFragment
import com.galnobex.utility_bills.ui.VelreNixActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import preferences.BasePreferences
import com.galnobex.utility_bills.data.network.contract.VelreNixSubscriptionsResponse
import com.galnobex.utility_bills.data.network.contract.AddUtilityBillSubscriptionResponse
import java.time.Duration

/** B3: a subscription's Edit menu opens its edit screen; the nickname typed there and saved renames the subscription. */
@RunWith(RobolectricTestRunner::class)
class B3EditSubscriptionTest {
    companion object {
        // Started before the app is created: the app graph builds its wallet client while starting.
        lateinit var standIn: CardsStandIn
        @BeforeClass @JvmStatic fun start() { standIn = CardsStandIn() }
        @AfterClass @JvmStatic fun stop() = standIn.stop()
    }

    private fun settle(millis: Long = 500) {
        StartRun.idle(millis)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    @Test
    fun renameASubscriptionOnItsEditScreen() {
        val account = standIn.signUp()
        BasePreferences(ApplicationProvider.getApplicationContext()).putUserToken(account.token)
        val added = network.networkGson().fromJson(account.call("POST", "utility-bills/subscriptions", network.networkGson().toJson(AddUtilityProviderSubscriptionBody("Home", "101",
            listOf(AddUtilityProviderFields("customerNumber", "1234567890")), "ELEC"))), AddUtilityBillSubscriptionResponse::class.java).subscription

        // The utility bills screen, my subscription's row, then its Edit menu item.
        val intent = VelreNixActivity.createIntentContract.createIntent(ApplicationProvider.getApplicationContext(), Unit)
        val activity = Robolectric.buildActivity(VelreNixActivity::class.java, intent).setup().get()
        settle(2_000)
        val host = activity.supportFragmentManager.findFragmentById(R.id.fcNavVelreNix) as NavHostFragment
        val list = host.childFragmentManager.primaryNavigationFragment as MyVelreNixFragment
        list.viewModel.onSubscriptionClick(list.viewModel.subscriptionItemsLive.value!!.filterIsInstance<VelreNixListItem.SubscriptionItem>().single())
        settle(2_000)
        val invoices = host.childFragmentManager.primaryNavigationFragment as DisplayUtilityInvoicesFragment
        (androidx.compose.ui.platform.m2_2.l(invoices) as DisplayUtilityInvoicesBinding).toolbar.menu.performIdentifierAction(R.id.action_edit, 0)
        settle(2_000)

        // The edit screen: the nickname row first, then the provider's fields.
        val edit = host.childFragmentManager.primaryNavigationFragment as ObtaTroSubscriptionFragment
        val binding = androidx.compose.ui.platform.m2_2.l(edit) as ObtaTroSubscriptionBinding
        val rows = binding.llContainer
        assertEquals(1 + added.fields.size, rows.childCount)
        val nickname: EditText = androidx.databinding.DataBindingUtil.getBinding<app.databinding.TextInputBinding2>(rows.getChildAt(0))!!.input
        assertEquals("Home", nickname.text.toString())

        nickname.setText("Flat")
        binding.button.performClick()
        settle(2_500)

        assertEquals("Flat", network.networkGson().fromJson(account.call("GET", "utility-bills/subscriptions", null), VelreNixSubscriptionsResponse::class.java).subscriptions.single { it.id == added.id }.alias)
    }
}
