package com.galnobex.database

import com.galnobex.start.tapShown
import android.app.Application
import io.reactivex.rxjava3.schedulers.Schedulers
import app.di2.AppComponent
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.galnobex.GalnoBex
import com.galnobex.R
import com.galnobex.more_details.ui.MoreDetailsActivity
import com.galnobex.start.StandInApp
import com.galnobex.ui.landing.LandingActivity
import com.galnobex.start.StartRun
import com.galnobex.transfers.TransfersStandIn
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog
import preferences.BasePreferences
import wallet.balances.WalletBalancesRepository
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.payments.cards.PaymentCard
import app.payments.cards.PaymentCardEntity
import app.payments.cards.SupportedPushProvisionProviderEntity
import app.subscription.db.PackageEntity
import app.subscription.db.SubscriptionEntity
import app.subscription.db.SubscriptionPlanEntity
import app.subscription.db.SubscriptionPlanWithPackages
import app.subscription.db.SubscriptionSyncer
import io.reactivex.rxjava3.core.Completable
import com.galnobex.app.db.room.PaymentCardsRoomDb
import com.galnobex.app.db.room.PhyreRoomDb
import com.galnobex.app.db.room.TransactionsRoomDb
import app.configuration2.SupportedPhysicalCardsEntity
import app.configuration2.SupportedVirtualCardsEntity
import app.db.migrations.Migration37To42
import android.database.DatabaseUtils
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import com.galnobex.app.db.room.PrideRelRoomDb
import com.galnobex.app.db.room.SubscriptionsRoomDb
import currency.Currency2
import com.galnobex.app.db.room.WalletRoomDb
import loyalty2.PrideRelEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import wallet.balances.BalanceWrapper
import walletdb.ClearBalancesOnSubscribe
import walletdb.InsertBalancesOnSubscribe
import java.math.BigDecimal
import java.util.Date

/** Db2: the Room databases that keep the wallet state, their schema upgrades and the wipe on logout. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RoomDatabasesTest {

    /**
     * The Robolectric application. The logout test runs it as StandInApp and casts it.
     */
    private val app: Application = ApplicationProvider.getApplicationContext()

    // Built as the app's provider builds it: a fixed file name and destructive fallback.
    private fun paymentCardsDb() = Room.databaseBuilder(app, PaymentCardsRoomDb::class.java, "payment_cards_db")
        .fallbackToDestructiveMigrationOnDowngrade()
        .fallbackToDestructiveMigration()
        .allowMainThreadQueries()
        .build()

    /**
     * One virtual card plus a Google Pay provisioning row keyed by the same token, so a test can
     * read the token back from the loaded card.
     */
    private fun card(token: String) = PaymentCard(
        PaymentCardEntity(token, "**** 1234", "A HOLDER", "VIRTUAL", "ACTIVE", false, "MASTERCARD", null, true, null, null),
        listOf(SupportedPushProvisionProviderEntity(token, "GOOGLE_PAY")),
    )

    /** Db2: the wallet state kept in Room (cards, balances, loyalty cards, subscription plans) is wiped when the user logs out from the More menu. */
    @Test
    @Config(application = StandInApp::class)
    fun storedWalletStateIsWipedByTheMoreMenusLogout() {
        // The verified account's token is stored before any screen starts, so the More menu opens
        // signed in.
        val standIn = TransfersStandIn((app as StandInApp).server)
        BasePreferences(app).putUserToken(standIn.verified().token)
        // Uses the app's own graph, so the DAOs written below are the instances whose data the
        // logout has to wipe.
        val graph = GalnoBex.instance.component as AppComponent
        // The wallet state as the app keeps it: cached cards, balances and loyalty cards in their databases.
        val cardsDb = paymentCardsDb()
        // A second Room instance on the same file name as the app's. After logout it reads
        // whatever that file still holds.
        cardsDb.paymentCardsDao().saveAllCards(listOf(card("t1")))
        val balances = (graph.walletBalanceSourceProvider.get().repository as WalletBalancesRepository).walletBalanceDao
        // Runs on the io scheduler and is awaited, so the balance row is stored before the logout
        // starts.
        nj0.b_2(InsertBalancesOnSubscribe(balances, listOf(BalanceWrapper(0, BigDecimal("12.50"), "EUR", true)))).subscribeOn(Schedulers.io()).blockingAwait()
        val loyalty = graph.prideRelRepositoryProvider.get().prideRelDao
        loyalty.insertCards(listOf(PrideRelEntity("c1", "4006381333931", "EAN_13", "Shop", false, Uri.parse("file:///front.png"), null, null, true))).subscribeOn(Schedulers.io()).blockingAwait()
        // The subscription plans, in the plans repository's own database.
        val plans = graph.subscriptionPlansRepositoryProvider.get().let { repository ->
            repository.javaClass.getDeclaredField("subscriptionDao").apply { isAccessible = true }.get(repository) as SubscriptionSyncer }
        val plan = SubscriptionPlanEntity("p1", "PLUS", BigDecimal("4.99"), BigDecimal("5.99"), BigDecimal("0.50"), Currency2.EUR, null)
        // Wrapped in a Completable so the blocking save runs on the io scheduler and has finished
        // before the logout.
        Completable.fromAction { plans.savePlans(listOf(SubscriptionPlanWithPackages(plan, listOf(PackageEntity(0, "p1", "CARDS"))))) }
            .subscribeOn(Schedulers.io()).blockingAwait()

        // More menu → Logout → confirmed.
        val more = Robolectric.buildActivity(MoreDetailsActivity::class.java).setup().get()
        // Gives the main looper three seconds for the menu to load before its logout label is
        // looked up.
        StartRun.idle(3_000)
        StartRun.tap(more.window.decorView, more.getString(R.string.my_profile_logout))
        // Runs the posted work so the confirmation dialog exists before it is fetched.
        StartRun.idle()
        (ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(DialogAction.POSITIVE).tapShown()
        // The session's clean-up, the wipe included, ends with the landing.
        assertNotNull(StartRun.nextStartedOf(LandingActivity::class.java))

        // Each store is read through the same DAO it was written with, so any row left over fails
        // the test.
        assertTrue(cardsDb.paymentCardsDao().getPaymentCards()!!.isEmpty())
        assertTrue(balances.getBalances().subscribeOn(Schedulers.io()).blockingFirst().isEmpty())
        assertTrue(loyalty.observeCards().subscribeOn(Schedulers.io()).blockingGet()!!.isEmpty())
        assertTrue(plans.observePackages().subscribeOn(Schedulers.io()).blockingGet()!!.isEmpty())
        cardsDb.close()
        standIn.stop()
    }

    @Test
    fun anOlderCardsFileIsRebuiltToTheCurrentSchema() {
        // The databases directory may not exist yet in a fresh test app, and creating the file
        // needs its parent directory.
        val file = app.getDatabasePath("payment_cards_db").apply { parentFile!!.mkdirs() }
        SQLiteDatabase.openOrCreateDatabase(file, null).use {
            // A two-column table that does not match the current card schema.
            it.execSQL("CREATE TABLE payment_cards (token TEXT PRIMARY KEY, maskedNumber TEXT)")
            it.execSQL("INSERT INTO payment_cards VALUES ('old', '**** 0000')")
            // Sets the file's user_version, which Room reads as the schema version: 1 here,
            // against the 2 asserted below.
            it.version = 1
        }

        // Built with the destructive fallback, so the open drops the old tables and recreates
        // them, and the old row is gone.
        val db = paymentCardsDb()
        val dao = db.paymentCardsDao()
        assertTrue(dao.getPaymentCards()!!.isEmpty())
        dao.addCard(card("t3"))
        // The write and read work on the rebuilt table, which shows it has the current columns.
        assertEquals(listOf("t3"), dao.getPaymentCards()!!.map { it.card.token })
        assertEquals(2, db.openHelper.readableDatabase.version)
        db.close()
    }

    @Test
    fun walletBalancesAreReplacedReadAndCleared() {
        // In memory, so nothing outlives db.close() and the tests share no state.
        val db = Room.inMemoryDatabaseBuilder(app, WalletRoomDb::class.java).allowMainThreadQueries().build()
        val dao = db.walletDao()
        val first = listOf(BalanceWrapper(0, BigDecimal("12.50"), "EUR", true), BalanceWrapper(1, BigDecimal("3"), "USD", false))
        nj0.b_2(InsertBalancesOnSubscribe(dao, first)).blockingAwait()
        assertEquals(first, dao.getBalances().blockingFirst())

        val second = listOf(BalanceWrapper(0, BigDecimal("7.25"), "BGN", true))
        // The second write replaces the whole set instead of merging into it: the EUR and USD rows
        // from the first write are gone afterwards.
        nj0.b_2(InsertBalancesOnSubscribe(dao, second)).blockingAwait()
        assertEquals(second, dao.getBalances().blockingFirst())

        // After clearing, the balances read as an empty list, not as an error.
        nj0.b_2(ClearBalancesOnSubscribe(dao)).blockingAwait()
        assertTrue(dao.getBalances().blockingFirst().isEmpty())
        db.close()
    }

    @Test
    fun plansAndSubscriptionAreStoredObservedAndClearedOnSync() {
        val db = Room.inMemoryDatabaseBuilder(app, SubscriptionsRoomDb::class.java).allowMainThreadQueries().build()
        val dao = db.subscriptionsDao()
        val plan = SubscriptionPlanEntity("p1", "PLUS", BigDecimal("4.99"), BigDecimal("5.99"), BigDecimal("0.50"), Currency2.EUR, null)
        // One plan with two packages, stored together through the relation wrapper.
        dao.savePlans(listOf(SubscriptionPlanWithPackages(plan, listOf(PackageEntity(0, "p1", "CARDS"), PackageEntity(0, "p1", "FX")))))

        // observePackages returns the plans with their packages: one plan here, with its packages
        // in the order they were saved.
        val stored = dao.observePackages().blockingGet()!!
        assertEquals(plan, stored.single().subscriptionPlan)
        assertEquals(listOf("CARDS", "FX"), stored.single().packages.map { it.code })

        // Two activations in a row. The one read back holds p2 with p1 as its next plan, so only
        // the second one is returned.
        dao.activateSubscription(SubscriptionEntity(0, "p1", Date(1000), null))
        dao.activateSubscription(SubscriptionEntity(0, "p2", null, "p1"))
        val subscription = dao.observePlans().blockingGet()!!
        assertEquals("p2", subscription.planId)
        assertEquals("p1", subscription.nextPlanId)

        // syncAll empties both stores: the packages read as an empty list and the subscription as
        // null.
        dao.syncAll()
        assertTrue(dao.observePackages().blockingGet()!!.isEmpty())
        assertNull(dao.observePlans().blockingGet())
        db.close()
    }

    @Test
    fun loyaltyCardsAreStoredUpdatedDeletedAndCleared() {
        val db = Room.inMemoryDatabaseBuilder(app, PrideRelRoomDb::class.java).allowMainThreadQueries().build()
        val dao = db.prideRelDao()
        val card = PrideRelEntity("c1", "4006381333931", "EAN_13", "Shop", false, Uri.parse("file:///front.png"), null, null, true)
        // Two cards that differ only in id. The ids are sorted because the read order is not part
        // of the check.
        dao.insertCards(listOf(card, card.copy(id = "c2"))).blockingAwait()
        assertEquals(listOf("c1", "c2"), dao.observeCards().blockingGet()!!.map { it.id }.sorted())

        // The update finds c1 by its id and changes only the name. Deleting c2 afterwards leaves
        // the updated c1 untouched.
        dao.updateCard(card.copy(cardName = "Shop 2")).blockingAwait()
        dao.deleteById("c2").blockingAwait()
        assertEquals(listOf(card.copy(cardName = "Shop 2")), dao.observeCards().blockingGet())

        // Removes every remaining card.
        dao.deletePrideRel().blockingAwait()
        assertTrue(dao.observeCards().blockingGet()!!.isEmpty())
        db.close()
    }

    @Test
    fun supportedVirtualCardsAreDeletedAndThePhysicalOnesKept() {
        val db = Room.inMemoryDatabaseBuilder(app, PhyreRoomDb::class.java).allowMainThreadQueries().build()
        val dao = db.phyreDao()
        // One row of each kind, so the check can show that the delete touches only the virtual
        // cards.
        dao.insertVirtualCards(listOf(SupportedVirtualCardsEntity(null, 0, 1, "NONE", "MASTERCARD")))
        dao.insertPhysicalCards(listOf(SupportedPhysicalCardsEntity(null, 0, 1, "NONE", "VISA")))
        dao.deleteVirtualCards()
        assertTrue(dao.queryVirtualCards().isEmpty())
        assertEquals(listOf("VISA"), dao.queryPhysicalCards().map { it.cardNetwork })
        db.close()
    }

    /** A version-37 file keeps its stored transactions through the upgrade to 42 (run, as Room runs it, in the open's transaction). */
    @Test
    fun version37TransactionsAreKeptThroughTheUpgradeTo42() {
        // The old file: the transactions table with one row, and the configuration table.
        Room.databaseBuilder(app, TransactionsRoomDb::class.java, "db_37").build().openHelper.writableDatabase.run {
            // Room creates the file at its current schema. This row goes into that transactions
            // table before the file's version is set back.
            execSQL("INSERT INTO transactions (id, `key`, timestamp, operationType, type, status, description, hidden, `index`, amount, currency) " +
                "VALUES ('t1', 'k1', 0, 'OUT', 'CARD', 'COMPLETED', 'Coffee', 0, '1', '2.50', 'EUR')")
            execSQL("CREATE TABLE configuration (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
            // Labels the file as version 37, so the next open at a higher version runs the
            // upgrade.
            version = 37
            close()
        }
        // A plain open helper at version 42. Opening the version-37 file calls onUpgrade(37, 42),
        // which runs Migration37To42 inside the open's transaction. onCreate stays empty because
        // the file already exists. Reading writableDatabase is what triggers the open.
        FrameworkSQLiteOpenHelperFactory().create(SupportSQLiteOpenHelper.Configuration.builder(app).name("db_37")
            .callback(object : SupportSQLiteOpenHelper.Callback(42) {
                override fun onCreate(db: SupportSQLiteDatabase) {}
                override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) = Migration37To42().migrate(db)
            }).build()).apply { writableDatabase; close() }

        // Opened read-only and outside Room, so only the migration has changed the file. The check
        // expects version 42 and the one stored row.
        SQLiteDatabase.openDatabase(app.getDatabasePath("db_37").path, null, SQLiteDatabase.OPEN_READONLY).use {
            assertEquals(42, it.version)
            assertEquals(1L, DatabaseUtils.queryNumEntries(it, "transactions"))
        }
    }
}
