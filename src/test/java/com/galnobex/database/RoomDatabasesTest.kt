package com.galnobex.database

import android.app.Application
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
import com.galnobex.app.db.room.PaymentCardsRoomDb
import com.galnobex.app.db.room.PrideRelRoomDb
import com.galnobex.app.db.room.SubscriptionsRoomDb
import currency.Currency2
import com.galnobex.app.db.room.WalletRoomDb
import loyalty2.PrideRelEntity
import org.junit.Assert.assertEquals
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

    private val app: Application = ApplicationProvider.getApplicationContext()

    // Built as the app's provider builds it: a fixed file name and destructive fallback.
    private fun paymentCardsDb() = Room.databaseBuilder(app, PaymentCardsRoomDb::class.java, "payment_cards_db")
        .fallbackToDestructiveMigrationOnDowngrade()
        .fallbackToDestructiveMigration()
        .allowMainThreadQueries()
        .build()

    private fun card(token: String) = PaymentCard(
        PaymentCardEntity(token, "**** 1234", "A HOLDER", "VIRTUAL", "ACTIVE", false, "MASTERCARD", null, true, null, null),
        listOf(SupportedPushProvisionProviderEntity(token, "GOOGLE_PAY")),
    )

    @Test
    fun cardsAreCachedReadDeletedAndWipedOnLogout() {
        val db = paymentCardsDb()
        val dao = db.paymentCardsDao()
        dao.saveAllCards(listOf(card("t1"), card("t2")))

        val cards = dao.getPaymentCards()!!.sortedBy { it.card.token }
        assertEquals(listOf("t1", "t2"), cards.map { it.card.token })
        assertEquals(listOf("GOOGLE_PAY"), cards[0].supportedPushProvisionProviders.map { it.pushProvisionProvider })

        dao.deleteCard("t1")
        assertEquals(listOf("t2"), dao.getPaymentCards()!!.map { it.card.token })

        db.clearAllTables()
        assertTrue(dao.getPaymentCards()!!.isEmpty())
        db.close()
    }

    @Test
    fun anOlderCardsFileIsRebuiltToTheCurrentSchema() {
        val file = app.getDatabasePath("payment_cards_db").apply { parentFile!!.mkdirs() }
        SQLiteDatabase.openOrCreateDatabase(file, null).use {
            it.execSQL("CREATE TABLE payment_cards (token TEXT PRIMARY KEY, maskedNumber TEXT)")
            it.execSQL("INSERT INTO payment_cards VALUES ('old', '**** 0000')")
            it.version = 1
        }

        val db = paymentCardsDb()
        val dao = db.paymentCardsDao()
        assertTrue(dao.getPaymentCards()!!.isEmpty())
        dao.addCard(card("t3"))
        assertEquals(listOf("t3"), dao.getPaymentCards()!!.map { it.card.token })
        assertEquals(2, db.openHelper.readableDatabase.version)
        db.close()
    }

    @Test
    fun walletBalancesAreReplacedReadAndCleared() {
        val db = Room.inMemoryDatabaseBuilder(app, WalletRoomDb::class.java).allowMainThreadQueries().build()
        val dao = db.walletDao()
        val first = listOf(BalanceWrapper(0, BigDecimal("12.50"), "EUR", true), BalanceWrapper(1, BigDecimal("3"), "USD", false))
        nj0.b_2(InsertBalancesOnSubscribe(dao, first)).blockingAwait()
        assertEquals(first, dao.getBalances().blockingFirst())

        val second = listOf(BalanceWrapper(0, BigDecimal("7.25"), "BGN", true))
        nj0.b_2(InsertBalancesOnSubscribe(dao, second)).blockingAwait()
        assertEquals(second, dao.getBalances().blockingFirst())

        nj0.b_2(ClearBalancesOnSubscribe(dao)).blockingAwait()
        assertTrue(dao.getBalances().blockingFirst().isEmpty())
        db.close()
    }

    @Test
    fun plansAndSubscriptionAreStoredObservedAndClearedOnSync() {
        val db = Room.inMemoryDatabaseBuilder(app, SubscriptionsRoomDb::class.java).allowMainThreadQueries().build()
        val dao = db.subscriptionsDao()
        val plan = SubscriptionPlanEntity("p1", "PLUS", BigDecimal("4.99"), BigDecimal("5.99"), BigDecimal("0.50"), Currency2.EUR, null)
        dao.savePlans(listOf(SubscriptionPlanWithPackages(plan, listOf(PackageEntity(0, "p1", "CARDS"), PackageEntity(0, "p1", "FX")))))

        val stored = dao.observePackages().blockingGet()!!
        assertEquals(plan, stored.single().subscriptionPlan)
        assertEquals(listOf("CARDS", "FX"), stored.single().packages.map { it.code })

        dao.activateSubscription(SubscriptionEntity(0, "p1", Date(1000), null))
        dao.activateSubscription(SubscriptionEntity(0, "p2", null, "p1"))
        val subscription = dao.observePlans().blockingGet()!!
        assertEquals("p2", subscription.planId)
        assertEquals("p1", subscription.nextPlanId)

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
        dao.insertCards(listOf(card, card.copy(id = "c2"))).blockingAwait()
        assertEquals(listOf("c1", "c2"), dao.observeCards().blockingGet()!!.map { it.id }.sorted())

        dao.updateCard(card.copy(cardName = "Shop 2")).blockingAwait()
        dao.deleteById("c2").blockingAwait()
        assertEquals(listOf(card.copy(cardName = "Shop 2")), dao.observeCards().blockingGet())

        dao.deletePrideRel().blockingAwait()
        assertTrue(dao.observeCards().blockingGet()!!.isEmpty())
        db.close()
    }
}
