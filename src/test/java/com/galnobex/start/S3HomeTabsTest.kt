package com.galnobex.start

import com.galnobex.R
import com.galnobex.services.ui.DradeBexFragment
import com.galnobex.ui.navigation.view.NavigationActivity
import com.galnobex.wallet_dashboard.ui.PelleLioFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import standin.server.StandInServer

/** S3: the home shell opens on the payments dashboard and its bottom bar switches the tab shown. */
@RunWith(RobolectricTestRunner::class)
class S3HomeTabsTest {
    private lateinit var server: StandInServer

    @Before fun setUp() { server = StartRun.server() }
    @After fun tearDown() = server.stop()

    @Test
    fun bottomBarSwitchesTabs() {
        val activity = Robolectric.buildActivity(NavigationActivity::class.java).setup().get()
        StartRun.idle()
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.nav_host_container) is PelleLioFragment)
        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.tab_services
        StartRun.idle()
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.nav_host_container) is DradeBexFragment)
    }
}
