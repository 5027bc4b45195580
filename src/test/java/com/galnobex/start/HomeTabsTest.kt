package com.galnobex.start

import com.galnobex.R
import com.galnobex.services.ui.DradeBexFragment
import com.galnobex.ui.navigation.view.NavigationActivity
import com.galnobex.wallet_dashboard.ui.PelleLioFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.server.StandInServer
import androidx.test.core.app.ApplicationProvider
import androidx.databinding.DataBindingUtil
import app.databinding.FabRecyclerBinding
import app.priderel.list.LoyaltyCardListAdapter
import app.priderel.list.LoyaltyCardListItem
import app.priderel.list.PrideRelFragment
import com.galnobex.cards.CardsStandIn
import com.galnobex.loyalty_cards.data.network.contract.LoyaltyCardRequestBody
import com.galnobex.loyalty_cards.domain.model.BarcodeType
import com.galnobex.ui.wallet.WalletMainFragment
import preferences.BasePreferences
import app.databinding.RecyclerListBinding
import com.galnobex.transfers.TransfersStandIn
import com.galnobex.credits.ui.CreditsActivity
import com.galnobex.utility_bills.ui.VelreNixActivity

/** The home shell opens on the payments dashboard and its bottom bar switches the tab shown. */
@RunWith(RobolectricTestRunner::class)
class HomeTabsTest {
    private lateinit var server: StandInServer

    @Before fun setUp() { server = StartRun.server() }
    @After fun tearDown() {
        server.stop()
    }

    /** The Services tab lists its tiles, each laid out with a size, and a tile tapped opens its screen. */
    @Test
    @Config(application = StandInApp::class)
    fun bottomBarSwitchesTabs() {
        val app = ApplicationProvider.getApplicationContext<StandInApp>()
        BasePreferences(app).putUserToken(TransfersStandIn(app.server).verified().token)
        val activity = Robolectric.buildActivity(NavigationActivity::class.java).setup().get()
        StartRun.idle()
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.nav_host_container) is PelleLioFragment)
        activity.findViewById<android.view.View>(R.id.tab_services).tapShown()
        StartRun.idle()
        val services = activity.supportFragmentManager.findFragmentById(R.id.nav_host_container)
        assertTrue(services is DradeBexFragment)
        // The other tabs visited, then Services again: its tile tapped once opens its screen once.
        for (tab in listOf(R.id.tab_wallet, R.id.tab_save, R.id.tab_profile, R.id.tab_payments, R.id.tab_services)) {
            activity.findViewById<android.view.View>(tab).tapShown()
            StartRun.idle()
        }

        // The tiles once loaded, each row below the one before; the credits tile among them, tapped, opens the credits.
        val credits = app.getString(R.string.more_credits_label)
        val list = DataBindingUtil.getBinding<RecyclerListBinding>(activity.supportFragmentManager.findFragmentById(R.id.nav_host_container)!!.requireView())!!.recyclerView
        val end = System.currentTimeMillis() + 15_000
        while ((credits !in StartRun.texts(list) || list.isAnimating) && System.currentTimeMillis() < end) StartRun.idleFor(100)
        assertTrue(StartRun.texts(list).toString(), StartRun.texts(list).containsAll(listOf(app.getString(R.string.finances_section_title), credits)))
        assertTrue((1 until list.childCount).all { list.getChildAt(it).top >= list.getChildAt(it - 1).bottom })
        val names = ArrayList<android.view.View>().also { list.findViewsWithText(it, credits, android.view.View.FIND_VIEWS_WITH_TEXT) }
        var tile = names.single()
        while (tile.parent !== list) tile = tile.parent as android.view.View
        tile.tapShown()
        assertEquals(CreditsActivity::class.java.name, StartRun.nextStarted(15_000)?.component?.className)
        assertNull(StartRun.nextStartedOf(CreditsActivity::class.java, 5_000))
        // The bills tile likewise opens the bills once.
        StartRun.tapServiceTile(activity, app.getString(R.string.plans_utility_bills_title))
        assertEquals(VelreNixActivity::class.java.name, StartRun.nextStarted(15_000)?.component?.className)
        assertNull(StartRun.nextStartedOf(VelreNixActivity::class.java, 5_000))
    }

    /** The app stored "not verified", then the server verified the user: one tap on the credits tile opens the credits only. */
    @Test
    @Config(application = StandInApp::class)
    fun aUserVerifiedSinceTheStoredStatusGetsTheCreditsAtOneTap() {
        val app = ApplicationProvider.getApplicationContext<StandInApp>()
        val account = TransfersStandIn(app.server).activated()
        BasePreferences(app).putUserToken(account.token)
        val activity = Robolectric.buildActivity(NavigationActivity::class.java).setup().get()
        StartRun.idle()
        // Home and its tabs, visited while the server holds the user not verified, keep that status.
        for (tab in listOf(R.id.tab_wallet, R.id.tab_save, R.id.tab_profile, R.id.tab_payments, R.id.tab_services)) {
            activity.findViewById<android.view.View>(tab).tapShown()
            StartRun.idle()
        }
        // The server verifies the user; the tile tapped once acts on the server's status alone.
        account.verify()
        StartRun.tapServiceTile(activity, app.getString(R.string.more_credits_label))
        assertEquals(CreditsActivity::class.java.name, StartRun.nextStarted(15_000)?.component?.className)
        assertNull(StartRun.nextStarted(5_000))
    }

    /** A signed-in user's wallet tab opens on the loyalty cards page, which shows the cards the server holds. */
    @Test
    @Config(application = StandInApp::class)
    fun walletTabShowsTheUsersLoyaltyCards() {
        val account = CardsStandIn(ApplicationProvider.getApplicationContext<StandInApp>().server).signUp()
        for ((name, code) in listOf("City Gym" to "111", "Pool Club" to "222"))
            account.call("POST", "loyalty-cards", network.networkGson().toJson(LoyaltyCardRequestBody(null, name, code, BarcodeType.CODE_128, null, null, null)))
        BasePreferences(ApplicationProvider.getApplicationContext()).putUserToken(account.token)

        val activity = Robolectric.buildActivity(NavigationActivity::class.java).setup().get()
        StartRun.idle()
        activity.findViewById<android.view.View>(R.id.tab_wallet).tapShown()
        StartRun.idle(3_000)

        val wallet = activity.supportFragmentManager.findFragmentById(R.id.nav_host_container) as WalletMainFragment
        val loyalty = wallet.childFragmentManager.fragments.filterIsInstance<PrideRelFragment>().single()
        // The page's card list: one tile per card the server holds (no retailer templates, which show only without cards).
        val list = DataBindingUtil.getBinding<FabRecyclerBinding>(loyalty.requireView())!!.recycler.adapter as LoyaltyCardListAdapter
        assertEquals(listOf("City Gym", "Pool Club"), list.currentList.map { (it as LoyaltyCardListItem.CardItem).loyaltyCard.cardName })
    }
}
