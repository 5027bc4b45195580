package com.galnobex.bills

import com.galnobex.start.tapShown
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.galnobex.R
import com.galnobex.bills.BillsScreens.find
import com.galnobex.bills.BillsScreens.openFromHome
import com.galnobex.bills.BillsScreens.row
import com.galnobex.bills.BillsScreens.rows
import com.galnobex.bills.BillsScreens.settle
import com.galnobex.bills.BillsScreens.shown
import com.galnobex.bills.BillsScreens.waitUntil
import com.galnobex.cards.CardsStandIn
import com.galnobex.start.StartRun
import com.galnobex.utility_bills.choose_provider.ui.ChooseUtilityBillProviderFragment
import com.galnobex.utility_bills.manage_providers.ui.MyVelreNixFragment
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import com.galnobex.utility_bills.data.network.contract.VelreNixSubscriptionsResponse
import com.galnobex.utility_bills.provider.add_utility_provider.ui.AddVelreNixSubscriptionFragment
import com.galnobex.utility_bills.domain.model.UtilityProviderTextField
import velrenix.providers.ChooseProviderAdapter
import velrenix.providers.ChooseUtilityProviderListItem

/**
 * The bills screen opened from home's services tab lists, with no subscription yet, the bills to add; the electricity
 * bill opens its category's providers; the chosen provider's fields, filled in and saved, make a subscription, listed
 * before the row that adds another bill.
 */
@RunWith(RobolectricTestRunner::class)
class UtilityBillsTest {
    companion object {
        // Started before the app is created: the app graph builds its wallet client while starting.
        lateinit var standIn: CardsStandIn
        @BeforeClass @JvmStatic fun start() { standIn = CardsStandIn() }
        @AfterClass @JvmStatic fun stop() = standIn.stop()
    }

    @Test
    fun subscribeToAProviderChosenByCategory() {
        val account = standIn.signUp()
        val activity = openFromHome(account.token)
        fun screen(): Fragment = shown(activity)

        // No subscription yet: the list's rows ask for a water, electricity or telecom bill, or another one.
        fun listed() = (androidx.compose.ui.platform.m2_2.l(screen()) as app.databinding.MyVelreNixBinding).recyclerView
        waitUntil(5_000) { StartRun.texts(listed()).isNotEmpty() }
        val labels = listOf(R.string.empty_state_water_bill_title, R.string.empty_state_electricity_bill_title,
            R.string.empty_state_telecom_bill_title, R.string.empty_state_add_other_utility_title).map(activity::getString)
        assertEquals(labels, rows(listed()).flatMap(StartRun::texts))

        // The electricity bill's row opens the providers searched by its word: the Electricity category, City Power in it, each labelled.
        find(listed(), android.widget.Button::class.java).single { it.text == labels[1] }.tapShown()
        waitUntil(5_000) { screen() is ChooseUtilityBillProviderFragment }
        settle(2_000)
        val list = find(screen().requireView(), RecyclerView::class.java).single()
        val adapter = list.adapter as ChooseProviderAdapter
        waitUntil(5_000) { adapter.items.any { it is ChooseUtilityProviderListItem.CategorySubItem.Provider } }
        val electricity = adapter.items.indexOfFirst { it is ChooseUtilityProviderListItem.CategoryItem }
        assertTrue(StartRun.texts(row(list, electricity).itemView).toString(), "Electricity" in StartRun.texts(row(list, electricity).itemView))
        val cityPower = adapter.items.indexOfFirst { (it as? ChooseUtilityProviderListItem.CategorySubItem.Provider)?.provider?.name == "City Power" }
        assertTrue(StartRun.texts(row(list, cityPower).itemView).toString(), "City Power" in StartRun.texts(row(list, cityPower).itemView))
        row(list, cityPower).itemView.tapShown()

        // The provider's fields: a nickname and the customer number; Subscribe.
        waitUntil(5_000) { screen() is AddVelreNixSubscriptionFragment }
        settle(1_500)
        val form = androidx.compose.ui.platform.m2_2.l(screen()) as app.databinding.AddVelreNixSubscriptionBinding
        for (i in 0 until form.container.childCount) {
            val field = androidx.databinding.DataBindingUtil.getBinding<app.databinding.CreditCalculatorInputBinding>(form.container.getChildAt(i))!!
            field.EDIT_TEXT.setText(if (field.model!!.textField is UtilityProviderTextField.Alias) "Home" else "1234567890")
        }
        waitUntil(5_000) { form.actionButton.isEnabled }
        StartRun.tapLabel(form.root, activity.getString(R.string.subscribe))
        waitUntil(10_000) { screen() is MyVelreNixFragment }
        settle(1_000)

        // Back on my subscriptions: the new one, under its nickname, for City Power's customer, then the "add a bill" row.
        val added = network.networkGson().fromJson(account.call("GET", "utility-bills/subscriptions", null), VelreNixSubscriptionsResponse::class.java).subscriptions.single()
        assertEquals("Home", added.alias)
        assertEquals("101", added.provider.id)
        assertEquals("1234567890", added.fields.single().value)
        waitUntil(5_000) { StartRun.texts(listed()).contains("Home") }
        val shownRows = (0 until listed().adapter!!.itemCount).map { StartRun.texts(row(listed(), it).itemView) }
        assertEquals(2, shownRows.size)
        assertTrue(shownRows.toString(), "Home" in shownRows[0])
        assertEquals(listOf(activity.getString(R.string.add_new_bill_label)), shownRows[1])

        // Which opens the providers again.
        find(listed(), android.widget.Button::class.java).single { it.text == activity.getString(R.string.add_new_bill_label) }.tapShown()
        waitUntil(5_000) { screen() is ChooseUtilityBillProviderFragment }
        assertTrue(screen() is ChooseUtilityBillProviderFragment)
    }
}
