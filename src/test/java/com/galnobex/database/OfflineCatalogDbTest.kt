package com.galnobex.database

import android.content.Intent
import app.status.CardStatus as AccountStatus
import com.galnobex.GalnoBex
import com.galnobex.cards.CardsStandIn
import com.galnobex.start.StandInApp
import com.galnobex.start.StartRun
import com.galnobex.ui.splash.SplashActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import preferences.BasePreferences
import android.melon.com.database.core.DBStartUpConnector
import android.melon.com.database.entity.CardTypesEntity
import android.melon.com.database.entity.CardsEntity
import androidx.test.core.app.ApplicationProvider
import com.j256.ormlite.table.TableUtils
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Db1: the signed-in start syncs the offers catalogue into the offline tables; a later sync applies the deleted ids. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInApp::class)
class OfflineCatalogDbTest {

    private fun rows(sql: String): List<String> =
        DBStartUpConnector.getHelper().readableDatabase.rawQuery(sql, null).use { c ->
            generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList()
        }

    /** The launcher tap of a signed-in user, as LaunchTest runs it: the splash's sign-in step starts the sync. */
    private fun launchSignedIn(synced: () -> Boolean) {
        GalnoBex.instance.singleLockGrant.setGrantSingleLock(true)
        // A sync that an earlier test's app left unfinished would hold the process's one SyncManager busy.
        app.syncprovider.SyncManagerProvider.get().syncing.set(false)
        Robolectric.buildActivity(SplashActivity::class.java, Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup()
        StartRun.nextStarted()
        // The sync runs in the background: waited for up to 20 s (a loaded machine is slow).
        val end = System.currentTimeMillis() + 20_000
        do StartRun.idle(500) while (!synced() && System.currentTimeMillis() < end)
    }

    @Test
    fun signedInStartSyncsTheCatalogueAndALaterSyncDeletesWithdrawnIds() {
        val server = (RuntimeEnvironment.getApplication() as StandInApp).server
        BasePreferences(RuntimeEnvironment.getApplication()).putUserToken(CardsStandIn(server).signUp().token)
        GalnoBex.instance.walletManager.paymentModule.setUserAccountState(AccountStatus.COMPLETED)
        server.addRetailer("book-nook", "Book Nook", "everyday")
        server.publishOffer("book-sale", "Books -10%", "book-nook", java.time.Instant.now().toString())

        launchSignedIn { rows("SELECT name FROM SubCategory").isNotEmpty() && rows("SELECT name FROM Retailer").size == 2 && rows("SELECT title FROM News").size == 2 }

        assertEquals(listOf("Groceries"), rows("SELECT name FROM SubCategory"))
        assertEquals(listOf("Everyday"), rows("SELECT name FROM Segments"))
        assertEquals(listOf("Book Nook", "Corner Market"), rows("SELECT name FROM Retailer ORDER BY name"))
        assertEquals(listOf("Books -10%", "Fruit -20% this weekend"), rows("SELECT title FROM News ORDER BY title"))

        // The shop is withdrawn: the next launch's sync takes it and its offer out.
        server.withdrawRetailer("book-nook")
        launchSignedIn { rows("SELECT name FROM Retailer").size == 1 && rows("SELECT title FROM News").size == 1 }
        assertEquals(listOf("Corner Market"), rows("SELECT name FROM Retailer"))
        assertEquals(listOf("Fruit -20% this weekend"), rows("SELECT title FROM News"))
    }

    @Test
    @Config(application = android.app.Application::class)
    fun upgradeTo18DropsTheLoyaltyCardTables() {
        DBStartUpConnector.startDb(ApplicationProvider.getApplicationContext())
        val helper = DBStartUpConnector.getHelper()
        TableUtils.createTableIfNotExists(helper.connectionSource, CardTypesEntity::class.java)
        TableUtils.createTableIfNotExists(helper.connectionSource, CardsEntity::class.java)

        helper.onUpgrade(helper.writableDatabase, helper.connectionSource, 17, 18)

        helper.readableDatabase.rawQuery(
            "SELECT name FROM sqlite_master WHERE type = 'table' AND name IN (?, ?)",
            arrayOf("Cards", "CardTypes"),
        ).use { assertEquals(0, it.count) }
    }
}
