/*
 * Logs premium-plan analytics each time the pager settles on a page whose plan passes the m2_2.C
 * check; other pages log nothing. The item is looked up in the adapter's items by the selected
 * position, so the adapter's list must line up with the pager's pages.
 */
package com.galnobex.freemium.plans.ui

import androidx.compose.ui.platform.m2_2
import androidx.viewpager.widget.ViewPager
import analytics.events.AnalyticsLogger
import analytics5.FirstTimePremiumDetailsSeenAttribute
import analytics5.LastTimePremiumDetailsSeenAttribute
import analytics5.PremiumDetailsSeenAttribute
import analytics5.PremiumPlanDetailsScreenSeenEvent
import subscription.plans.ui.PlanPagerAdapter
import subscription.plans.ui.PlanPagerViewModel

internal class PlanPageChangeListener(
    private val viewModel: PlanPagerViewModel,
    private val adapter: PlanPagerAdapter
) : ViewPager.SimpleOnPageChangeListener() {

    override fun onPageSelected(position: Int) {
        // The position comes straight from the pager and indexes adapter.items with no bounds
        // check.
        val item = adapter.items[position]
        if (m2_2.C(item.plan)) {
            // Premium plan page shown: update the analytics attributes and log the event
            AnalyticsLogger.logProperty(FirstTimePremiumDetailsSeenAttribute, true)
            AnalyticsLogger.logProperty(LastTimePremiumDetailsSeenAttribute, false)
            // Logged once per selection, so paging away and back to the same premium page logs it
            // again.
            AnalyticsLogger.logValue("Premium Plan Details Screen Seen Count", 1.0)
            AnalyticsLogger.logProperty(PremiumDetailsSeenAttribute, false)
            AnalyticsLogger.logEvent(PremiumPlanDetailsScreenSeenEvent)
        }
    }

}
