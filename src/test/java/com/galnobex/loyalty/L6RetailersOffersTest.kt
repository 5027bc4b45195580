package com.galnobex.loyalty

import android.app.Application
import android.melon.com.database.core.execution.DBOperationExecutor
import android.melon.com.database.entity.RetailerEntity
import android.melon.com.database.entity.news.NewsEntity
import androidx.test.core.app.ApplicationProvider
import api.RetailersApi
import app.db.operation.NewsBatchUpsert
import app.db.operation.NewsByRetailerQuery
import app.db.operation.NewsDeleteByIds
import app.db.operation.RetailerBatchUpsert
import app.db.operation.RetailerDeleteByIds
import app.db.operation.RetailerQueryById
import com.galnobex.network.ApiConstants
import newscache.NewsCache
import newscache.NewsCacheFunction
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import queries.BitCreditsRepository
import remote.RemoteSyncDataSource
import remote.RetailersResponseMapper
import java.time.Instant
import java.time.temporal.ChronoUnit

/** L6: a retailer → its offers, newest first; withdrawn retailers and offers leave the phone. (The app graph can't start yet: plain Application.) */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class L6RetailersOffersTest {
    private val standIn = LoyaltyStandIn()
    /** As AppComponent builds it: the wallet Retrofit at the reference base. */
    private val reference = RemoteSyncDataSource(
        standIn.retrofit.newBuilder().baseUrl(ApiConstants.BASE_URL_REFERENCE).build().create(RetailersApi::class.java))
    private val cache = NewsCache(reference)

    @Before
    fun db() = startFreshDb(ApplicationProvider.getApplicationContext())

    @After
    fun stop() = standIn.stop()

    private fun daysAgo(days: Long) = Instant.now().minus(days, ChronoUnit.DAYS).truncatedTo(ChronoUnit.SECONDS).toString()

    /** What RetailersSyncTask.persist and NewsSyncFlow.saveResponse do with a sync's answers. */
    private fun sync() {
        val retailers = RetailersResponseMapper(reference)(reference.api.getRetailers().blockingGet()).right()
        DBOperationExecutor.executeInTransaction(RetailerBatchUpsert(retailers.active))
        if (retailers.deleted.isNotEmpty()) DBOperationExecutor.executeOperation(RetailerDeleteByIds(retailers.deleted))
        val news = NewsCacheFunction(cache)(cache.repository.load().blockingGet())
        if (news.modified.isNotEmpty()) DBOperationExecutor.executeOperation(NewsBatchUpsert(news.modified))
        if (news.deleted.isNotEmpty()) DBOperationExecutor.executeOperation(NewsDeleteByIds(news.deleted))
    }

    @Suppress("UNCHECKED_CAST")
    private fun offersOf(retailerId: String) =
        (DBOperationExecutor.executeOperation(NewsByRetailerQuery(retailerId)) as List<NewsEntity>).map { it.title }

    @Test
    fun aRetailersOffersAreShownNewestFirst() {
        standIn.server.addRetailer("book-nook", "Book Nook", "everyday")
        standIn.server.publishOffer("poetry", "Poetry week", "book-nook", daysAgo(3))
        standIn.server.publishOffer("maps", "Maps -30%", "book-nook", daysAgo(1))

        sync()

        assertEquals("Book Nook", (DBOperationExecutor.executeOperation(RetailerQueryById("book-nook")) as RetailerEntity).name)
        assertEquals(listOf("Maps -30%", "Poetry week"), offersOf("book-nook"))
        assertEquals(3, cache.news!!.modified.size)
    }

    @Test
    fun withdrawnRetailersAndOffersLeaveThePhone() {
        standIn.server.withdrawRetailer("corner-market")
        standIn.server.addRetailer("book-nook", "Book Nook", "everyday")
        val poetryDate = daysAgo(3)
        standIn.server.publishOffer("poetry", "Poetry week", "book-nook", poetryDate)
        standIn.server.publishOffer("maps", "Maps -30%", "book-nook", daysAgo(1))
        sync()

        standIn.server.withdrawOffer("maps")
        sync()
        assertEquals(listOf("Poetry week"), offersOf("book-nook"))
        // the news sync's time: the newest stored offer's creation date
        assertEquals(Instant.parse(poetryDate).toEpochMilli() / 1000,
            (DBOperationExecutor.executeOperation(BitCreditsRepository()) as NewsEntity).creationDate.time / 1000)

        standIn.server.withdrawRetailer("book-nook")
        sync()
        assertNull(DBOperationExecutor.executeOperation(RetailerQueryById("book-nook")))
        assertEquals(emptyList<String>(), offersOf("book-nook"))
    }

    @Test
    fun aFailedNewsLoadKeepsNoNews() {
        standIn.stop()
        assertThrows(Exception::class.java) { cache.repository.load().map(NewsCacheFunction(cache)::invoke).blockingGet() }
        assertNull(cache.news)
    }
}
