package com.galnobex.start

import android.database.sqlite.SQLiteDatabase
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent
import app.either2.Either
import com.galnobex.GalnoBex
import com.galnobex.cards.CardsStandIn
import com.galnobex.cards.right
import com.galnobex.utility_bills.domain.model.UtilityBillSubscription
import com.galnobex.utility_bills.provider.add_utility_provider.data.network.contract.AddUtilityProviderFields
import com.galnobex.utility_bills.provider.add_utility_provider.data.network.contract.AddUtilityProviderSubscriptionBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import preferences.BasePreferences
import velrenix.VelreNixRepository
import java.util.concurrent.Callable
import java.util.concurrent.Executors

/**
 * After the PIN unlock the start sets the utility-bills invoices tab dot through the app graph's
 * VelreNixRepository; the dot shows while a subscription has an unpaid bill and it was not shown yet.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInApp::class)
class InvoicesTabDotTest {
    private val app = ApplicationProvider.getApplicationContext<StandInApp>()
    private val standIn = CardsStandIn(app.server)

    /** The app graph's repository, signed in as a new account; its Room database refuses the main thread, so the calls run off it. */
    private fun repository(): VelreNixRepository {
        // The token goes into preferences before the repository is taken from the graph, and each
        // call to this helper signs up a new account.
        BasePreferences(app).putUserToken(standIn.signUp().token)
        return (GalnoBex.instance.component as AppComponent).velreNixRepository.get() as VelreNixRepository
    }

    /**
     * Each call makes its own single-thread executor and waits on the Future with get(), so the
     * test thread blocks until the block finishes; a failure inside comes back as an
     * ExecutionException.
     */
    private fun <T> offMain(block: () -> T): T = Executors.newSingleThreadExecutor().submit(Callable(block)).get()

    private fun body(number: String) =
        AddUtilityProviderSubscriptionBody("Home", "101", listOf(AddUtilityProviderFields("customerNumber", number)), "ELEC")

    /** The subscription ids and invoice count in the app's utility-bills database. */
    private fun stored(): Pair<List<String>, Int> =
        SQLiteDatabase.openDatabase(app.getDatabasePath("utility_bills_db").path, null, SQLiteDatabase.OPEN_READONLY).use { db ->
            val ids = db.rawQuery("SELECT id FROM utility_bill_subscriptions", null).use { c -> List(c.count) { c.moveToNext(); c.getString(0) } }
            // COUNT(*) yields exactly one row, so the cursor is moved to it before column 0 is
            // read.
            ids to db.rawQuery("SELECT COUNT(*) FROM utility_bill_invoices", null).use { c -> c.moveToFirst(); c.getInt(0) }
        }

    @Test
    fun dotShowsForAnUnpaidBillUntilItWasShown() {
        val repository = repository()
        // With no subscription added yet, the dot check answers Right(false).
        assertEquals(Either.Right(false), offMain { repository.observeTabDotVisible().blockingGet() })

        // The alias read back is the first argument that body() passes, "Home".
        val added = offMain { repository.addSubscription(body("1234567890")).blockingGet() } as Either<*, UtilityBillSubscription>
        assertEquals("Home", added.right().alias)
        // blockingFirst takes only the first emission of the fetch, and map works on the Right
        // side alone.
        assertEquals(Either.Right(true), offMain { repository.fetchSubscriptions(true).blockingFirst() }.map { subs -> subs.subscriptions.isNotEmpty() })
        assertEquals(Either.Right(true), offMain { repository.observeTabDotVisible().blockingGet() })

        offMain { repository.saveInvoicesTabDotShown().blockingAwait() }
        // Once marked shown, the dot stays hidden although the bill is still unpaid.
        assertEquals(Either.Right(false), offMain { repository.observeTabDotVisible().blockingGet() })
    }

    @Test
    fun fetchedSubscriptionsAreStoredAndADeletedOneLeavesTheStore() {
        val repository = repository()
        offMain { repository.addSubscription(body("1234567890")).blockingGet() }
        val id = offMain { repository.fetchSubscriptions(true).blockingFirst() }.right().subscriptions.single().id
        // Exactly one subscription row, whose id matches the fetched one, and one invoice row are
        // expected.
        assertEquals(listOf(id) to 1, stored())

        offMain { repository.deleteSubscription(id).blockingFirst() }.right()
        // After the delete, both tables are empty.
        assertEquals(emptyList<String>() to 0, stored())
    }

    @Test
    fun withoutTheServerTheDotCheckGivesAnError() {
        val repository = repository()
        // The server stops only after sign-up, so just the dot check meets it down.
        app.server.stop()
        assertTrue(offMain { repository.observeTabDotVisible().blockingGet() } is Either.Left)
    }
}
