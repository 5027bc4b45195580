package com.galnobex.start

import android.app.Application
import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.either2.Either
import com.galnobex.app.db.room.VelreNixRoomDb
import com.galnobex.cards.CardsStandIn
import com.galnobex.cards.right
import com.galnobex.utility_bills.domain.model.UtilityBillSubscription
import com.galnobex.utility_bills.provider.add_utility_provider.data.network.contract.AddUtilityProviderFields
import com.galnobex.utility_bills.provider.add_utility_provider.data.network.contract.AddUtilityProviderSubscriptionBody
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import velrenix.VelreNixApi
import velrenix.VelreNixDao
import velrenix.VelreNixRepository

/**
 * S1: after the PIN unlock the start sets the utility-bills invoices tab dot through the app graph's
 * VelreNixRepository; the dot shows while a subscription has an unpaid bill and it was not shown yet.
 * Runs on a plain Application (GalnoBex does not compile yet).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class S1InvoicesTabDotTest {
    private val standIn = CardsStandIn()
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val db = Room.inMemoryDatabaseBuilder(context, VelreNixRoomDb::class.java).allowMainThreadQueries().build()

    @After
    fun stop() {
        db.close()
        standIn.stop()
    }

    /** The repository as the app graph builds it, on [retrofit]'s session. */
    private fun repository(retrofit: Retrofit) = VelreNixRepository(retrofit.create(VelreNixApi::class.java),
        VelreNixDao(db.velreNixDao()), context.getSharedPreferences("utility_bills", Context.MODE_PRIVATE))

    private fun body(number: String) =
        AddUtilityProviderSubscriptionBody("Home", "101", listOf(AddUtilityProviderFields("customerNumber", number)), "ELEC")

    @Test
    fun dotShowsForAnUnpaidBillUntilItWasShown() {
        val repository = repository(standIn.signUp().retrofit)
        assertEquals(Either.Right(false), repository.observeTabDotVisible().blockingGet())

        val added = repository.addSubscription(body("1234567890")).blockingGet() as Either<*, UtilityBillSubscription>
        assertEquals("Home", added.right().alias)
        assertEquals(Either.Right(true), repository.fetchSubscriptions(true).blockingFirst().map { subs -> subs.subscriptions.isNotEmpty() })
        assertEquals(Either.Right(true), repository.observeTabDotVisible().blockingGet())

        repository.saveInvoicesTabDotShown().blockingAwait()
        assertEquals(Either.Right(false), repository.observeTabDotVisible().blockingGet())
    }

    @Test
    fun fetchedSubscriptionsAreStoredAndADeletedOneLeavesTheStore() {
        val repository = repository(standIn.signUp().retrofit)
        repository.addSubscription(body("1234567890")).blockingGet()
        val id = repository.fetchSubscriptions(true).blockingFirst().right().subscriptions.single().id

        val stored = db.velreNixDao().loadProviders().single()
        assertEquals(id, stored.subscription.id)
        assertEquals(1, stored.invoices.size)

        repository.deleteSubscription(id).blockingFirst().right()
        assertEquals(emptyList<Any>(), db.velreNixDao().loadProviders())
    }

    @Test
    fun withoutASessionTheDotCheckGivesAnError() {
        val noSession = standIn.signUp().retrofit.newBuilder().client(OkHttpClient()).build()
        assertTrue(repository(noSession).observeTabDotVisible().blockingGet() is Either.Left)
    }
}
