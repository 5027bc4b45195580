/*
 * Forwards each new plan list to the pager adapter, then moves the activity's pager to the view
 * model's selected index.
 */
package com.galnobex.freemium.plans.ui

import androidx.lifecycle.Observer
import subscription.plans.ui.PlanPagerAdapter
import subscription.plans.ui.PlanPagerItem
import subscription.plans.ui.PlanPagerViewModel

internal class PlanListObserver(
    private val adapter: PlanPagerAdapter,
    private val activity: PlansActivity,
    private val viewModel: PlanPagerViewModel
) : Observer<List<PlanPagerItem>> {

    override fun onChanged(items: List<PlanPagerItem>) {
        // The adapter gets the items first, so the pager has the new pages before setCurrentItem
        // picks one.
        adapter.plansObserver.onChanged(items)
        val binding = activity.binding
        // A null selected index leaves the pager on whatever page it shows.
        viewModel.selectedIndex.value?.let {
            binding.viewPager.setCurrentItem(it); }
    }

}
