/*
 * Supplies ViewPager2 with one TutorialPageFragment per page item, passing the item, the shared
 * token and its position as arguments.
 */
package app.topup.brivatec2

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.galnobex.ui.payment.top_up.brivatec.ui.TopUpBrivatecTutorialPageItem

class TutorialPagerAdapter(
    fragment: Fragment,
    private val token: String
) : FragmentStateAdapter(fragment) {

    private var pages: List<TopUpBrivatecTutorialPageItem> = emptyList()

    private var nextId = 0L
    private var ids: List<Long> = emptyList()

    val pagesObserver = Observer<List<TopUpBrivatecTutorialPageItem>> { p ->
        pages = p
        // Every new list gets fresh ids from the counter, so the old fragments are dropped and
        // recreated: a first list of three gets 0, 1, 2 and the next gets 3, 4, 5.
        ids = p.map { nextId++ }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = pages.size

    override fun getItemId(position: Int): Long = ids[position]

    override fun containsItem(itemId: Long): Boolean = ids.contains(itemId)

    override fun createFragment(position: Int): Fragment = TutorialPageFragment().apply {
        arguments = Bundle().apply {
            putParcelable("page", pages[position])
            putString("token", token)
            putInt("page_position", position)
        }
    }

}
