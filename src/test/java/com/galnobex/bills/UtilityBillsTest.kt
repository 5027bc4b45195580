package com.galnobex.bills

import android.app.Application
import com.galnobex.cards.CardsStandIn
import com.galnobex.cards.leftCode
import com.galnobex.cards.right
import com.galnobex.utility_bills.data.network.contract.UtilityBillPaySubscriptionsBody
import com.galnobex.utility_bills.provider.add_utility_provider.data.network.contract.AddUtilityProviderFields
import com.galnobex.utility_bills.provider.add_utility_provider.data.network.contract.AddUtilityProviderSubscriptionBody
import com.galnobex.utility_bills.provider.edit_utility_provider.data.network.contract.EditProviderBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import velrenix.VelreNixApi

/** B1-B3: subscribe to a utility provider, pay its invoices, rename and remove it, through the app's utility-bills API client. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UtilityBillsTest {
    private val standIn = CardsStandIn()

    @After
    fun stop() = standIn.stop()

    /** The server's error code of a Left, also where the app could not map it to the call's error types. */
    private fun Any.code(): String? = (this as app.either2.Either<*, *>).leftCode()?.let { Regex("errorCode=([A-Z_]+)").find(it)?.groupValues?.get(1) ?: it }

    private fun body(provider: String, number: String, alias: String? = null) =
        AddUtilityProviderSubscriptionBody(alias, provider, listOf(AddUtilityProviderFields("customerNumber", number)), "ELEC")

    @Test
    fun subscribeToAProviderFoundByCategoryThenPayItsBill() {
        val account = standIn.signUp()
        account.topUp(100)
        val api = account.create(VelreNixApi::class.java)

        val electricity = api.getProviderCategories().blockingGet().right().categories
            .single { it.name == "Utilities" }.subcategories.single { it.name == "Electricity" }.providers.single()
        val field = api.getProviderFields(electricity.id).blockingGet().right().fields.single()
        assertTrue(field.isRequired)

        val added = api.addSubscription(body(electricity.id, "1234567890", "Home")).blockingGet().right().subscription
        assertEquals("Home", added.alias)
        val bill = added.outstandingInvoices.single()

        val before = account.balance()
        api.authorizePayment(UtilityBillPaySubscriptionsBody(listOf(added.id), "1234")).blockingGet().right()
        assertEquals(0, before.subtract(bill.amount.value).subtract(bill.fee.value).compareTo(account.balance()))
        assertEquals(emptyList<Any>(), api.getSubscriptions().blockingGet().right().subscriptions.single().outstandingInvoices)
    }

    @Test
    fun renameThenRemoveASubscription() {
        val api = standIn.signUp().create(VelreNixApi::class.java)
        val id = api.addSubscription(body("102", "12345678")).blockingGet().right().subscription.id

        api.editSubscription(id, EditProviderBody("Flat")).blockingGet()
        assertEquals("Flat", api.getSubscriptions().blockingGet().right().subscriptions.single().alias)

        api.deleteSubscription(id).blockingGet().right()
        assertEquals(emptyList<Any>(), api.getSubscriptions().blockingGet().right().subscriptions)
    }

    @Test
    fun aSubscriptionNeedsAWellFormedCustomerNumberAndIsTakenOnce() {
        val api = standIn.signUp().create(VelreNixApi::class.java)
        assertEquals("INVALID_FIELD", api.addSubscription(body("101", "12AB")).blockingGet().code())
        api.addSubscription(body("101", "1234567890")).blockingGet().right()
        assertEquals("SUBSCRIPTION_ALREADY_EXISTS", api.addSubscription(body("101", "1234567890")).blockingGet().code())
    }
}
