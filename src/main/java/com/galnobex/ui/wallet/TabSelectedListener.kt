/*
 * Logs wallet analytics when the tab at position 1 becomes selected: a tap count of 1.0,
 * FirstTimePaymentsCardScreenTapped set to true and LastTimePaymentsCardScreenTapped set to false.
 */
package com.galnobex.ui.wallet

import analytics.events.AnalyticsLogger as Analytics
import analytics.events.FirstTimePaymentsCardScreenTapped
import analytics.events.LastTimePaymentsCardScreenTapped
import com.google.android.material.tabs.TabLayout

class TabSelectedListener : TabLayout.OnTabSelectedListener {
    /**
     * Reselecting a tab or leaving it logs nothing.
     */
    override fun onTabReselected(tab: TabLayout.Tab?) {}
    override fun onTabUnselected(tab: TabLayout.Tab?) {}
    override fun onTabSelected(tab: TabLayout.Tab) {
        if (tab.position == 1) {
            Analytics.logValue("Payments Card Screen Tapped Count", 1.0)
            Analytics.logProperty(FirstTimePaymentsCardScreenTapped(), true)
            Analytics.logProperty(LastTimePaymentsCardScreenTapped(), false)
        }
    }
}
