/*
 * Shows a toolbar over a tab strip and pager that holds only the news-feed tab. setUpViews wires
 * the three together, and the toolbar's magnifying-glass item is forwarded to the news-feed child
 * fragment.
 */
package com.galnobex.ui.save

import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.m2_2
import com.galnobex.GalnoBex
import com.galnobex.R
import app.databinding.TabsToolbarBinding as FragmentSaveBinding
import tabs.BaseTabFragment
import app.home.tabs.HomePagerAdapter
import app.home.tabs.HomeTab

class SaveFragment : BaseTabFragment() {

  override fun getTitle(context: GalnoBex): String? = null

  override fun setUpViews() {
    // Setup stops here when no binding is returned.
    val binding = m2_2.l(this) as FragmentSaveBinding? ?: return
    val context = requireContext()
    val pagerAdapter = HomePagerAdapter(context, childFragmentManager)
    binding.toolbar.apply {
      inflateMenu(R.menu.menu_navigation_activity)
      setOnMenuItemClickListener { item -> onToolbarMenuItemSelected(pagerAdapter, item) }
    }
    binding.tabLayout.setupWithViewPager(binding.viewPager)
    binding.viewPager.adapter = pagerAdapter
    binding.bindView()
    // The tab list is set after the adapter is attached, and notifyDataSetChanged makes the pager
    // and tab strip show the single news-feed tab.
    pagerAdapter.tabs = listOf(HomeTab.NEWS_FEED)
    pagerAdapter.notifyDataSetChanged()
  }

  /**
   * The news-feed fragment is looked up by the tag the adapter recorded for it; any other item
   * falls back to this fragment's default handling.
   */
  fun onToolbarMenuItemSelected(pagerAdapter: HomePagerAdapter, item: MenuItem): Boolean {
    val fragmentTag = pagerAdapter.fragmentTags[HomeTab.NEWS_FEED]
    val fragment = childFragmentManager.findFragmentByTag(fragmentTag)
    return if (item.itemId == R.id.main_menu_action_magnifying_glass) fragment!!.onOptionsItemSelected(item)
    else super.onOptionsItemSelected(item)
  }

  /**
   * The layout is not attached to the container; only its root is returned.
   */
  override fun getLayoutView(inflater: LayoutInflater, container: ViewGroup?): View =
    androidx.databinding.DataBindingUtil.inflate<FragmentSaveBinding>(inflater, R.layout.fragment_save, container, false).root

  override fun onViewCreated(layoutView: View) {}
}
