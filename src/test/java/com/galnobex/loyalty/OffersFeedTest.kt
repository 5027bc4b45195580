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
import newsfeeddata.NewsFeedInteractor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import preferences.BasePreferences

/** The save tab's feed shows the offers synced after sign-in; loving one there puts it in the loved list. */
@RunWith(RobolectricTestRunner::class)
class OffersFeedTest {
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

    @Test
    fun theFeedShowsOffersAndLovingOneKeepsIt() {
        // Signed in: the session and the user id, then the sync a PIN sign-in starts (PinAuthenticatedHandler).
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        BasePreferences(context).putUserToken(standIn.token)
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("user_id_key", standIn.phone).commit()
        // A sync that an earlier test's app left unfinished would hold the process's one SyncManager busy.
        SyncManagerProvider.get().let { it.syncing.set(false); it.startSync(CardLoadTask(it.app, it.prefs), null) }
        StartRun.idle(3_000)

        // Home, then the save tab: its news feed page.
        val activity = Robolectric.buildActivity(NavigationActivity::class.java).setup().get()
        StartRun.idle()
        activity.findViewById<android.view.View>(R.id.tab_save).tapShown()
        StartRun.idle(2_000)
        val feed = find(activity.window.decorView, RetailerNewsContainer::class.java).single()
        val list = find(feed, RecyclerView::class.java).single()
        val offers = (0 until list.adapter!!.itemCount).map { StartRun.texts(row(list, it)) }
        val row = row(list, offers.indexOfFirst { "Fruit -20% this weekend" in it })

        // Love it on its card: the loved list (the loved page's) holds it, loved once.
        row.findViewById<View>(R.id.post_view_love_image_button).tapShown()
        StartRun.idle(1_000)
        assertEquals(listOf("Fruit -20% this weekend" to 1), NewsFeedInteractor().loadLovedNews().map { it.post.title to it.post.loveCount })
    }
}
