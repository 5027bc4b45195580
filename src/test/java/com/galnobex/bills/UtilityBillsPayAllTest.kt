package com.galnobex.bills

import android.app.Application
import android.content.Context
import androidx.room.Room
import com.galnobex.app.db.room.VelreNixRoomDb
import com.galnobex.cards.CardsStandIn
import com.galnobex.cards.right
import com.galnobex.utility_bills.provider.add_utility_provider.data.network.contract.AddUtilityProviderFields
import com.galnobex.utility_bills.provider.add_utility_provider.data.network.contract.AddUtilityProviderSubscriptionBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import velrenix.VelreNixApi
import velrenix.VelreNixDao
import velrenix.VelreNixRepository

/** Paying all of a subscription's bills through the repository the invoice screens use. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UtilityBillsPayAllTest {
    private val standIn = CardsStandIn()
    private val account = standIn.signUp().apply { topUp(100) }
    private val context = RuntimeEnvironment.getApplication()
    private val repository = VelreNixRepository(account.create(VelreNixApi::class.java),
        VelreNixDao(Room.inMemoryDatabaseBuilder(context, VelreNixRoomDb::class.java).allowMainThreadQueries().build().velreNixDao()),
        context.getSharedPreferences("utility_bills", Context.MODE_PRIVATE))

    @After
    fun stop() = standIn.stop()

    @Test
    fun payingTheOutstandingBillTakesItsAmountAndFeeAndClearsIt() {
        val added = repository.addSubscription(AddUtilityProviderSubscriptionBody("Home", "101",
            listOf(AddUtilityProviderFields("customerNumber", "1234567890")), "ELEC")).blockingGet().right()
        val bill = repository.fetchSubscriptions(true).blockingLast().right().subscriptions.single().outstandingInvoices.single()
        val before = account.balance()

        repository.payUtilityInvoices("1234", listOf(added.id)).blockingFirst().right()

        assertEquals(0, before.subtract(bill.amount.value).subtract(bill.fee.value).compareTo(account.balance()))
        assertEquals(emptyList<Any>(), repository.fetchSubscriptions(true).blockingLast().right().subscriptions.single().outstandingInvoices)
    }
}
