/*
 * Builds one PlanPreviewFragment per PlanPagerItem, passing that item's plan id and the adapter's
 * view mode as Bundle arguments, and uses the item's plan name as the page title. plansObserver
 * replaces the whole item list and then calls notifyDataSetChanged.
 */
package subscription.plans.ui

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.d0_2
import androidx.lifecycle.Observer
import app.hilt.fragment.PlanPreviewFragment

class PlanPagerAdapter(
    fragmentManager: FragmentManager,
    private val viewMode: PlanViewMode
    // 1: only the current fragment is resumed
) : d0_2(fragmentManager, 1) {

    var items: List<PlanPagerItem> = emptyList()

    /**
     * position must lie within items, because an index outside it throws
     * IndexOutOfBoundsException.
     */
    override fun getItem(position: Int): Fragment {
        val planId = items[position].planId
        val mode = viewMode
        return PlanPreviewFragment().apply {
            arguments = Bundle().apply {
                putSerializable("argument-plan-id", planId)
                putSerializable("argument-view-mode", mode)
            }
        }
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return items[position].planName
    }

    override fun getCount(): Int {
        return items.size
    }

    inner class PlansObserver : Observer<List<PlanPagerItem>> {
        override fun onChanged(plans: List<PlanPagerItem>) {
            items = plans
            notifyDataSetChanged()
        }
    }

    val plansObserver = PlansObserver()
}
