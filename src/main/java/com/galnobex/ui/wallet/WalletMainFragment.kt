/*
 * Sets up the wallet's tab screen with a loyalty-cards tab and a payment-cards tab on a ViewPager.
 * setupTabs links the TabLayout to the ViewPager and gives the adapter its sorted tab list and a
 * tab-to-position map. It then attaches the analytics listener and can select the payment tab when
 * the arguments ask for it.
 */
package com.galnobex.ui.wallet

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.m2_2
import app.databinding.TabsBinding
import com.galnobex.GalnoBex
import wallet.tabs.WalletMainTab
import wallet.tabs.WalletPagerAdapter
import wallet.tabs.WalletTabComparator
import wallet.tabs.WalletTabMapper
import wallet.tabs.WalletTabsBaseFragment

class WalletMainFragment : WalletTabsBaseFragment() {

    public override fun setupTabs() {
        // With no binding there is nothing to set up, so the method returns before creating the
        // adapter.
        val binding = m2_2.l(this) as TabsBinding? ?: return

        val pagerAdapter = WalletPagerAdapter(requireContext(), childFragmentManager)

        val tabLayout = binding.tabLayout
        val viewPager = binding.viewPager

        tabLayout.setupWithViewPager(viewPager)
        viewPager.adapter = pagerAdapter

        binding.updateViews()

        val tabs = arrayOf(
            WalletMainTab.LOYALTY_CARDS,
            WalletMainTab.PAYMENT_CARDS
        ).toList()

        pagerAdapter.tabs = tabs.sortedWith(WalletTabComparator())
        // The map is built from the unsorted list through WalletTabMapper, while the adapter's tab
        // list is sorted by WalletTabComparator.
        pagerAdapter.tabPositions = tabs
            .asSequence()
            .map(WalletTabMapper)
            .toMap()

        pagerAdapter.notifyDataSetChanged()

        tabLayout.addOnTabSelectedListener(TabSelectedListener())

        if (arguments?.getBoolean("shouldOpenPayments", false) == true) {
            val tab = pagerAdapter
                .tabPositions[WalletMainTab.PAYMENT_CARDS] ?: -1

            with(tabLayout.getTabAt(tab)) {
                this?.select()
            }
        }
    }

    override fun inflateView(inflater: LayoutInflater, container: ViewGroup?): View {
        return TabsBinding.inflate(inflater, container, false).root
    }

    override fun getScreenName(context: GalnoBex) : String? {
        return "CardsMainScreen"
    }

    override fun onLayoutViewCreated(layoutView: View) {}
}
