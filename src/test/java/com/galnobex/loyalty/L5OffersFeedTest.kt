package com.galnobex.loyalty

import android.app.Application
import android.melon.com.database.core.execution.DBOperationExecutor
import android.melon.com.database.entity.news.NewsEntity
import androidx.test.core.app.ApplicationProvider
import api.RetailersApi
import app.db.operation.NewsBatchUpsert
import app.db.operation.NewsByRetailerQuery
import app.db.operation.NewsLoveUpdate
import app.news.segments.data.SegmentsApi
import app.news.segments.data.SegmentsRepositoryImpl
import app.news.segments.data.SegmentsResponseMapper
import com.galnobex.network.ApiConstants
import newscache.NewsCache
import newscache.NewsCacheFunction
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import remote.RemoteSyncDataSource
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import java.time.Instant

/** L5: the offers feed by customer segment, and loving an offer. (The app graph can't start yet: plain Application.) */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class L5OffersFeedTest {
    private val standIn = LoyaltyStandIn()
    /** As AppComponent builds it: the wallet Retrofit at the reference base, also adapting RxJava 2 calls. */
    private val reference = standIn.retrofit.newBuilder().baseUrl(ApiConstants.BASE_URL_REFERENCE)
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build()

    @Before
    fun db() = startFreshDb(ApplicationProvider.getApplicationContext())

    @After
    fun stop() = standIn.stop()

    private fun segments(): List<Pair<String, List<String>>> {
        val repository = SegmentsRepositoryImpl(reference.create(SegmentsApi::class.java))
        return SegmentsResponseMapper(repository)(repository.api.loadSegments().blockingGet()).right().map { it.segmentId to it.offersList }
    }

    @Test
    fun eachSegmentListsItsRetailersOffers() {
        standIn.server.addSegment("books", "Books", "food")
        standIn.server.addRetailer("book-nook", "Book Nook", "books")
        standIn.server.publishOffer("maps", "Maps -30%", "book-nook", Instant.now().toString())

        assertEquals(listOf("everyday" to listOf("weekend-fruit"), "books" to listOf("maps")), segments())

        standIn.server.withdrawOffer("maps")
        assertEquals(listOf("everyday" to listOf("weekend-fruit"), "books" to emptyList<String>()), segments())
    }

    @Test
    fun aLovedOfferStaysLovedInTheFeed() {
        val cache = NewsCache(RemoteSyncDataSource(reference.create(RetailersApi::class.java)))
        val news = NewsCacheFunction(cache)(cache.repository.load().blockingGet())
        DBOperationExecutor.executeOperation(NewsBatchUpsert(news.modified))

        DBOperationExecutor.executeOperation(NewsLoveUpdate(1, "weekend-fruit", true))

        @Suppress("UNCHECKED_CAST")
        val feed = DBOperationExecutor.executeOperation(NewsByRetailerQuery("corner-market")) as List<NewsEntity>
        assertEquals(listOf(Triple("Fruit -20% this weekend", true, 1)), feed.map { Triple(it.title, it.isLoved, it.lovedCount) })
    }
}
