package navigation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.n0_2
import app.settings2.AppPreferences
import app.settings2.NavigationTab

/**
 * The home shell's tab state: the selected and previous tab, the badges of the services ("more")
 * and profile tabs, and whether the save tab has been seen ("isSaveScreenShown").
 */
class NavigationViewModel : ViewModel() {
    var currentTab: NavigationTab = NavigationTab.PAYMENTS_TAB
    var previousTab: NavigationTab = NavigationTab.NONE
    /** The tabs the bar shows. */
    val tabs: List<NavigationTab> = listOf(NavigationTab.PAYMENTS_TAB, NavigationTab.WALLET_TAB, NavigationTab.SERVICES, NavigationTab.SAVE_TAB, NavigationTab.PROFILE)
    /** The bar item last selected, by id. */
    val itemSelection = ItemSelection()
    /** The tab last selected, by its bar position. */
    val selectedTab = n0_2<NavigationTab>()
    var saveScreenShown: Boolean? = false
    var preferencesManager: AppPreferences? = null
    val moreBadgeVisible = n0_2<Boolean>()
    val profileBadgeVisible = n0_2<Boolean>()
    private val tabNavigator = TabNavigator()

    fun onTabSelected(order: Int) = selectedTab.m(NavigationTab.fromPosition(order))

    fun navigator(): TabNavigator? = tabNavigator

    /** A shown badge of [tab] goes once its tab is opened, and stays gone (stored under [key]). */
    fun updateBadge(order: Int, tab: NavigationTab, visible: Boolean, key: String) {
        if (!visible || order != tab.position) return
        preferencesManager?.preferences?.edit()?.putBoolean(key, false)?.apply()
        (if (tab == NavigationTab.SERVICES) moreBadgeVisible else profileBadgeVisible).m(false)
    }

    class ItemSelection : n0_2<Int>() {
        fun select(itemId: Int) = m(itemId)
    }

    /** Where a tab sits in the bar (-1 when the bar lacks it) and which tabs have been opened. */
    class TabNavigator {
        val seenTabs = mutableSetOf<NavigationTab>()

        fun positionOf(tab: NavigationTab, tabs: List<NavigationTab>): Int = if (tab in tabs) tab.position else -1

        fun markTabSeen(tab: NavigationTab) {
            seenTabs.add(tab)
        }
    }
}
