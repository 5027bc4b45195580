package com.galnobex.bills

import android.app.Application
import android.content.Context
import androidx.room.Room
import com.galnobex.app.db.room.VelreNixRoomDb
import com.galnobex.cards.CardsStandIn
import com.galnobex.cards.leftCode
import com.galnobex.cards.right
import com.galnobex.utility_bills.data.network.contract.UtilityBillPaySubscriptionsBody
import com.galnobex.utility_bills.provider.add_utility_provider.data.network.contract.AddUtilityProviderFields
import com.galnobex.utility_bills.provider.add_utility_provider.data.network.contract.AddUtilityProviderSubscriptionBody
import com.galnobex.utility_bills.provider.edit_utility_provider.data.network.contract.EditProviderBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import velrenix.VelreNixApi
import velrenix.VelreNixDao
import velrenix.VelreNixRepository

/** B1-B3 through the app's utility-bills repository: subscribe, see and pay the outstanding bill, rename and remove. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UtilityBillsRepositoryTest {
    private val standIn = CardsStandIn()
    private val account = standIn.signUp().apply { topUp(100) }
    private val api = account.create(VelreNixApi::class.java)
    private val context = RuntimeEnvironment.getApplication()
    private val repository = VelreNixRepository(api,
        VelreNixDao(Room.inMemoryDatabaseBuilder(context, VelreNixRoomDb::class.java).allowMainThreadQueries().build().velreNixDao()),
        context.getSharedPreferences("utility_bills", Context.MODE_PRIVATE))

    @After
    fun stop() = standIn.stop()

    /** The server's error code of a Left, also where the app could not map it to the call's error types. */
    private fun Any.code(): String? = (this as app.either2.Either<*, *>).leftCode()?.let { Regex("errorCode=([A-Z_]+)").find(it)?.groupValues?.get(1) ?: it }

    private fun subscribe(provider: String, number: String, alias: String? = null) = repository.addSubscription(
        AddUtilityProviderSubscriptionBody(alias, provider, listOf(AddUtilityProviderFields("customerNumber", number)), "ELEC")).blockingGet()

    @Test
    fun subscribeThenSeeAndPayTheOutstandingBill() {
        val field = repository.fetchProviderFields("101").blockingFirst().right().fields.single()
        assertTrue(field.isRequired)
        val added = subscribe("101", "1234567890", "Home").right()
        assertEquals("Home", added.alias)
        assertTrue(repository.observeTabDotVisible().blockingGet().right())

        val listed = repository.observeSubscriptions().blockingLast().right().subscriptions.single()
        val bill = listed.outstandingInvoices.single()
        val invoices = repository.fetchInvoices(added.id).blockingFirst().right()
        assertEquals(1, invoices.invoicesDetails!!.invoices.size)

        val before = account.balance()
        api.authorizePayment(UtilityBillPaySubscriptionsBody(listOf(added.id), "1234")).blockingGet().right()
        assertEquals(0, before.subtract(bill.amount.value).subtract(bill.fee.value).compareTo(account.balance()))
        assertEquals(emptyList<Any>(), repository.fetchSubscriptions(true).blockingLast().right().subscriptions.single().outstandingInvoices)
        assertFalse(repository.observeTabDotVisible().blockingGet().right())
    }

    @Test
    fun renameThenRemoveASubscription() {
        val id = subscribe("102", "12345678").right().id
        assertEquals("Flat", repository.updateSubscription(id, EditProviderBody("Flat")).blockingFirst().right().alias)
        repository.deleteSubscription(id).blockingFirst().right()
        assertEquals(emptyList<Any>(), repository.fetchSubscriptions(true).blockingLast().right().subscriptions)
    }

    @Test
    fun aMalformedOrRepeatedCustomerNumberIsRefused() {
        assertEquals("INVALID_FIELD", subscribe("101", "12AB").code())
        subscribe("101", "1234567890").right()
        assertEquals("SUBSCRIPTION_ALREADY_EXISTS", subscribe("101", "1234567890").code())
        assertEquals(1, repository.fetchSubscriptions(true).blockingLast().right().subscriptions.size)
    }
}
