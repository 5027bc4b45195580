/*
 * Pager adapter for the wallet tabs. tabs sets the page count and order, and each position yields
 * a new fragment and a title for its tab. instantiateItem and destroyItem keep fragmentsByPosition
 * matching the pages currently alive.
 */
package wallet.tabs

import android.content.Context
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.g0_2
import app.priderel.list.PrideRelFragment
import app.payment.observers.PaymentCardsFragment
import com.galnobex.R

class WalletPagerAdapter(private val context: Context, manager: FragmentManager)
    : g0_2(manager, 1) {
    /**
     * Filled in instantiateItem and emptied in destroyItem, so it only holds live pages.
     */
    private val fragmentsByPosition = mutableMapOf<Int, Fragment>()
    /**
     * getItem and getPageTitle index this list, so a position beyond its size throws
     * IndexOutOfBoundsException.
     */
    var tabs: List<WalletMainTab> = emptyList()
    var tabPositions: Map<WalletMainTab, Int> = emptyMap()

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        super.destroyItem(container, position, `object`)
        fragmentsByPosition.remove(position)
    }

    override fun getCount(): Int = tabs.size

    /**
     * Every call builds a fresh fragment.
     */
    override fun getItem(position: Int): Fragment {
        return when (tabs[position]) {
            WalletMainTab.LOYALTY_CARDS -> PrideRelFragment()
            WalletMainTab.PAYMENT_CARDS -> PaymentCardsFragment()
        }
    }

    override fun getPageTitle(position: Int): CharSequence {
        return when (tabs[position]) {
            WalletMainTab.LOYALTY_CARDS -> context.getString(R.string.loyalty)
            WalletMainTab.PAYMENT_CARDS -> context.getString(R.string.payments)
        }
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // Assumes the base class returns a Fragment; anything else throws ClassCastException.
        val fragment = super.instantiateItem(container, position) as Fragment
        fragmentsByPosition[position] = fragment
        return fragment
    }
}
