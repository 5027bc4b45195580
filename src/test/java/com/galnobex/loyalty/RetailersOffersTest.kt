package com.galnobex.loyalty

import com.galnobex.start.tapShown
import android.preference.PreferenceManager
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.loyalty.loader.CardLoadTask
import app.syncprovider.SyncManagerProvider
import com.galnobex.R
import com.galnobex.start.StartRun
import com.galnobex.ui.navigation.view.NavigationActivity
import com.galnobex.ui.save.news.base.custom_views.containers.RetailerNewsContainer
import com.galnobex.ui.save.news.retailer_news.view.RetailerNewsActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import preferences.BasePreferences
import java.time.Instant
import java.time.temporal.ChronoUnit

/** A retailer's logo on a feed card opens that retailer's offers, newest first. */
@RunWith(RobolectricTestRunner::class)
class RetailersOffersTest {
    private val standIn = LoyaltyStandIn()

    @After
    fun stop() = standIn.stop()

    private fun <T : View> find(view: View, type: Class<T>): List<T> = when {
        type.isInstance(view) -> listOf(type.cast(view)!!)
        view is ViewGroup -> (0 until view.childCount).flatMap { find(view.getChildAt(it), type) }
        else -> emptyList()
    }

    /** The list's row at [position], scrolled to as a user would; the window's next frame lays it out. */
    private fun row(list: RecyclerView, position: Int): View {
        list.scrollToPosition(position)
        StartRun.idleFor(32)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** The texts each row of the list shows. */
    private fun texts(list: RecyclerView) = (0 until list.adapter!!.itemCount).map { StartRun.texts(row(list, it)) }

    private fun daysAgo(days: Long) = Instant.now().minus(days, ChronoUnit.DAYS).truncatedTo(ChronoUnit.SECONDS).toString()

    @Test
    fun aRetailersLogoOpensItsOffersNewestFirst() {
        standIn.server.addRetailer("book-nook", "Book Nook", "everyday")
        standIn.server.publishOffer("poetry", "Poetry week", "book-nook", daysAgo(3))
        standIn.server.publishOffer("maps", "Maps -30%", "book-nook", daysAgo(1))

        // Signed in: the session and the user id, then the sync a PIN sign-in starts (PinAuthenticatedHandler).
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        BasePreferences(context).putUserToken(standIn.token)
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("user_id_key", standIn.phone).commit()
        // A sync that an earlier test's app left unfinished would hold the process's one SyncManager busy.
        SyncManagerProvider.get().let { it.syncing.set(false); it.startSync(CardLoadTask(it.app, it.prefs), null) }
        StartRun.idle(3_000)

        // Home's save tab: the feed's card of Book Nook's newest offer; its retailer logo.
        val activity = Robolectric.buildActivity(NavigationActivity::class.java).setup().get()
        StartRun.idle()
        activity.findViewById<android.view.View>(R.id.tab_save).tapShown()
        StartRun.idle(2_000)
        val feed = find(find(activity.window.decorView, RetailerNewsContainer::class.java).single(), RecyclerView::class.java).single()
        row(feed, texts(feed).indexOfFirst { "Maps -30%" in it }).findViewById<View>(R.id.retailer_post_view_retailer_logo_circle_image_view).tapShown()

        // The retailer's page: its offers only, newest first.
        val started = StartRun.nextStarted()!!
        assertEquals(RetailerNewsActivity::class.java.name, started.component!!.className)
        val retailer = StartRun.launch(started)
        StartRun.idle(1_000)
        val offers = texts(retailer.findViewById(R.id.news_news_recycler_view)).map { row -> row.first { it in setOf("Maps -30%", "Poetry week") } }
        assertEquals(listOf("Maps -30%", "Poetry week"), offers)

        // Back home, the save tab's Search opens the segments: the retailers' rows, then a last row that says nothing; a
        // touch on a retailer's name opens that retailer's page.
        retailer.onBackPressed()
        StartRun.idle()
        StartRun.tapLabel(activity.window.decorView, "Search")
        val segments = StartRun.launch(StartRun.nextStarted()!!)
        StartRun.idle(2_000)
        val retailers = find(segments.window.decorView, RecyclerView::class.java).single { it.id == R.id.retailers_recycler_view && it.isShown }
        assertEquals(listOf(listOf("Book Nook"), listOf("Corner Market"), emptyList<String>()), texts(retailers))
        StartRun.tapLabel(row(retailers, 0), "Book Nook")
        val opened = StartRun.nextStarted()!!
        assertEquals(RetailerNewsActivity::class.java.name to "book-nook", opened.component!!.className to opened.getStringExtra("retailer_id_extra"))
    }
}
