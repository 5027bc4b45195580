package com.galnobex.bills

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.galnobex.R
import com.galnobex.cards.CardsStandIn
import com.galnobex.start.StartRun
import com.galnobex.utility_bills.choose_provider.ui.ChooseUtilityBillProviderFragment
import com.galnobex.utility_bills.manage_providers.ui.MyVelreNixFragment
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
import com.galnobex.utility_bills.provider.add_utility_provider.ui.AddVelreNixSubscriptionFragment
import com.galnobex.utility_bills.domain.model.UtilityProviderTextField
import velrenix.providers.ChooseProviderAdapter
import velrenix.providers.ChooseUtilityProviderListItem
import velrenix.providers.CategoryItemData
import java.time.Duration

/** B1: on the utility bills screen, Add opens the providers by category; the chosen provider's fields, filled in and saved, make a subscription. */
@RunWith(RobolectricTestRunner::class)
class UtilityBillsTest {
    companion object {
        // Started before the app is created: the app graph builds its wallet client while starting.
        lateinit var standIn: CardsStandIn
        @BeforeClass @JvmStatic fun start() { standIn = CardsStandIn() }
        @AfterClass @JvmStatic fun stop() = standIn.stop()
    }

    private fun waitUntil(millis: Long, done: () -> Boolean) {
        val end = System.currentTimeMillis() + millis
        while (!done() && System.currentTimeMillis() < end) settle(100)
    }

    private fun settle(millis: Long = 500) {
        StartRun.idle(millis)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    private fun <T : View> find(view: View, type: Class<T>): List<T> = when {
        type.isInstance(view) -> listOf(type.cast(view)!!)
        view is ViewGroup -> (0 until view.childCount).flatMap { find(view.getChildAt(it), type) }
        else -> emptyList()
    }

    @Test
    fun subscribeToAProviderChosenByCategory() {
        val account = standIn.signUp()
        BasePreferences(ApplicationProvider.getApplicationContext()).putUserToken(account.token)

        val intent = VelreNixActivity.createIntentContract.createIntent(ApplicationProvider.getApplicationContext(), Unit)
        val activity = Robolectric.buildActivity(VelreNixActivity::class.java, intent).setup().get()
        settle(2_000)
        val host = activity.supportFragmentManager.findFragmentById(R.id.fcNavVelreNix) as NavHostFragment
        fun screen(): Fragment = host.childFragmentManager.primaryNavigationFragment!!

        // No subscription yet: the list's Add opens the providers by category; Utilities, then City Power.
        (screen() as MyVelreNixFragment).viewModel.onAddUtilityBillSubscriptionClick()
        waitUntil(5_000) { screen() is ChooseUtilityBillProviderFragment }
        settle(2_000)
        val list = find(screen().requireView(), RecyclerView::class.java).single()
        val adapter = list.adapter as ChooseProviderAdapter
        val utilities = adapter.items.indexOfFirst { (((it as? ChooseUtilityProviderListItem.CategoryItem)?.categoryResult as? app.either2.Either.Right<*>)?.value as? CategoryItemData)?.category?.name == "Utilities" }
        find(row(list, utilities).itemView, android.widget.CheckBox::class.java).single().performClick()
        waitUntil(5_000) { adapter.items.any { it is ChooseUtilityProviderListItem.CategorySubItem.Provider } }
        val cityPower = adapter.items.indexOfFirst { (it as? ChooseUtilityProviderListItem.CategorySubItem.Provider)?.provider?.name == "City Power" }
        row(list, cityPower).itemView.performClick()

        // The provider's fields: a nickname and the customer number; Subscribe.
        waitUntil(5_000) { screen() is AddVelreNixSubscriptionFragment }
        settle(1_500)
        val form = androidx.compose.ui.platform.m2_2.l(screen()) as app.databinding.AddVelreNixSubscriptionBinding
        for (i in 0 until form.container.childCount) {
            val field = androidx.databinding.DataBindingUtil.getBinding<app.databinding.CreditCalculatorInputBinding>(form.container.getChildAt(i))!!
            field.EDIT_TEXT.setText(if (field.model!!.textField is UtilityProviderTextField.Alias) "Home" else "1234567890")
        }
        waitUntil(5_000) { form.actionButton.isEnabled }
        form.actionButton.performClick()
        waitUntil(10_000) { screen() is MyVelreNixFragment }
        settle(1_000)

        // Back on my subscriptions: the new one, under its nickname, for City Power's customer.
        val added = network.networkGson().fromJson(account.call("GET", "utility-bills/subscriptions", null), VelreNixSubscriptionsResponse::class.java).subscriptions.single()
        assertEquals("Home", added.alias)
        assertEquals("101", added.provider.id)
        assertEquals("1234567890", added.fields.single().value)
        assertEquals(added.id, (screen() as MyVelreNixFragment).viewModel.subscriptions!!.single().id)
    }

    /** The list row at [position], scrolled to as a user would. */
    private fun row(list: RecyclerView, position: Int): RecyclerView.ViewHolder {
        list.scrollToPosition(position)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 2000)
        return list.findViewHolderForAdapterPosition(position)!!
    }
}
