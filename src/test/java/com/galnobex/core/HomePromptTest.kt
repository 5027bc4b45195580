package com.galnobex.core

import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.test.core.app.ApplicationProvider
import app.either2.Either
import com.galnobex.R
import com.galnobex.cards.CardsStandIn
import com.galnobex.credits.CreditsStandIn
import com.galnobex.prompt.view.PromptViewContainer
import com.galnobex.start.StandInApp
import com.galnobex.start.StartRun
import com.galnobex.start.tapShown
import com.galnobex.ui.navigation.view.NavigationActivity
import com.galnobex.wallet_dashboard.ui.PelleLioFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import preferences.BasePreferences
import prompt.repository.PromptShownPreferences

/**
 * The home's prompt manager offers the prompts its providers find eligible (a verified account
 * without a physical card: the physical-card prompt) in the dashboard's prompt container; closing it
 * records it as not to be shown again in the prompts' shown store.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInApp::class)
class HomePromptTest {
    @After fun tearDown() = ApplicationProvider.getApplicationContext<StandInApp>().server.stop()

    private fun <T : View> find(view: View, type: Class<T>): T? = when {
        type.isInstance(view) -> type.cast(view)
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), type) }
        else -> null
    }

    @Test
    fun eligiblePromptIsShownOnHomeAndItsCloseIsRecorded() {
        val standIn = CreditsStandIn(ApplicationProvider.getApplicationContext<StandInApp>().server)
        standIn.verify()
        // The prompts show beside the latest activity, so the user has a transaction.
        CardsStandIn(standIn.server).Account(standIn.phone, standIn.token).topUp(20)
        BasePreferences(ApplicationProvider.getApplicationContext()).putUserToken(standIn.token)
        val home = Robolectric.buildActivity(NavigationActivity::class.java).setup()
        val activity = home.get()
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.nav_host_container) as PelleLioFragment
        val container = find(fragment.requireView(), PromptViewContainer::class.java)!!
        // The home's own prompt providers decide: a verified account without a physical card is offered one.
        // The dashboard's KYC load refreshes only the ID prompts; when that refresh ends after the first full one
        // it keeps just the prompts already in the manager's state, so the user may see them only after leaving
        // home and coming back (a full refresh on start).
        fun prompt() = container.findViewWithTag<View>("active-prompt")?.takeIf { container.isShown }
        for (visit in 1..2) {
            var waited = 0
            while (prompt() == null && waited++ < 16) StartRun.idle(500)
            if (prompt() != null) break
            home.pause().stop()
            home.restart().start().resume()
        }
        // One prompt shows at a time: the user closes those shown before it (by its shown close button; one without,
        // by a tap on the card, its action), and each time the next shows.
        val title = activity.getString(R.string.item_physical_card_title)
        fun close() = find(prompt()!!, ImageButton::class.java)!!.let { if (it.isShown) it else prompt()!! }.tapShown().also { StartRun.idle(1_000) }
        var closed = 0
        while (prompt() != null && title !in StartRun.texts(prompt()!!) && closed++ < 5) close()
        assertTrue(title in StartRun.texts(prompt()!!))

        close()
        // Closed: kept in the prompts' shown store, so it is not offered again; the next prompt shows in its place.
        assertEquals(Either.Right(true), PromptShownPreferences(activity).isShown("get-physical-card").blockingGet())
        assertTrue(prompt() != null && title !in StartRun.texts(prompt()!!))
    }
}
