/*
 * Pager adapter for the home screen. The tabs list sets the page count, the order of pages, and
 * each page's fragment and title. It records the FragmentManager tag of the news feed fragment in
 * fragmentTags when that page is instantiated, and drops it whenever a page is destroyed.
 */
package app.home.tabs

import android.content.Context
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.d0_2
import com.galnobex.R
import com.galnobex.ui.save.news.newsfeed.view.NewsFeedFragment
import com.galnobex.ui.save.rewards.RewardsFragment

class HomePagerAdapter(private val context: Context, fm: FragmentManager) :
    d0_2(fm, 1) {

    /**
     * Only the NEWS_FEED key is written in this class.
     */
    val fragmentTags: MutableMap<HomeTab, String> = LinkedHashMap()

    /**
     * getCount, getItem and getPageTitle all index this list, so a position beyond its size
     * throws.
     */
    var tabs: List<HomeTab> = emptyList()

    override fun getCount(): Int {
        return tabs.size
    }

    override fun getItem(position: Int): Fragment {
        val tab = tabs[position]
        // Each call creates a new fragment; because this when is exhaustive, a new HomeTab value
        // needs a branch here and in getPageTitle.
        return when (tab) {
            HomeTab.REWARDS -> RewardsFragment()
            HomeTab.NEWS_FEED -> NewsFeedFragment()
        }
    }

    override fun getPageTitle(position: Int): CharSequence? {
        val tab = tabs[position]
        return when (tab) {
            HomeTab.REWARDS -> context.getString(R.string.rewards_tab_title)
            HomeTab.NEWS_FEED -> context.getString(R.string.segments_tab_title)
        }
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        // Removes the news feed tag on every destroy, whatever position is destroyed;
        // instantiateItem adds it again when the news feed fragment is next instantiated.
        fragmentTags.remove(HomeTab.NEWS_FEED)
        super.destroyItem(container, position, obj)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val item = super.instantiateItem(container, position)
        // Records a tag only for the news feed fragment and only when it has one.
        if (item is NewsFeedFragment) {
            val tag = item.tag
            if (tag != null) {
                fragmentTags[HomeTab.NEWS_FEED] = tag
            }
        }
        return item
    }
}
