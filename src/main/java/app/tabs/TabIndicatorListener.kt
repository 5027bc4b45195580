/*
 * Moves and resizes a separate indicator view so it sits under the selected tab of a TabLayout.
 * The TabLayout and indicator must share a ConstraintLayout parent, or construction fails.
 * Alignment runs once before the first draw, again before the first draw after each adapter
 * change, and with an animated transition on each tab selection. Each tab's slot is an equal share
 * of the width: with 3 tabs the indicator is one third wide.
 */
package app.tabs

import android.transition.TransitionManager
import android.view.View
import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout

/**
 * Listener responsible for animating the tab indicator.
 */
class TabIndicatorListener(private val tabLayout: TabLayout, private val indicator: View) : ViewPager.OnAdapterChangeListener, TabLayout.OnTabSelectedListener {
    /**
     * Checked at construction so a wrong layout fails at once and not on the first tab switch.
     */
    private val constraintLayout: ConstraintLayout =
        if (tabLayout.parent is ConstraintLayout) tabLayout.parent as ConstraintLayout
        else throw IllegalStateException("TabLayout's parent must be a ConstraintLayout.")

    /**
     * Fires a single time: it realigns, then removes itself so it does not run before every frame.
     */
    class TabLayoutPreDrawListener(private val view: View, private val owner: TabIndicatorListener) :
        ViewTreeObserver.OnPreDrawListener {
        override fun onPreDraw(): Boolean {
            owner.realignIndicator()
            view.viewTreeObserver.removeOnPreDrawListener(this)
            // Returning true lets the pending draw go ahead with the new constraints.
            return true
        }
    }

    init {
        // Layout widths are still zero when the listener is built, so the first alignment waits
        // for the pre-draw pass.
        tabLayout.viewTreeObserver.addOnPreDrawListener(TabLayoutPreDrawListener(tabLayout, this))
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {}

    override fun onTabUnselected(tab: TabLayout.Tab?) {}

    override fun onTabSelected(tab: TabLayout.Tab) {
        // Must come before applyTo so the constraint change is animated, not jumped.
        TransitionManager.beginDelayedTransition(constraintLayout)
        // Cloning copies the parent's current constraints, so only the indicator's translation and
        // width change.
        val layoutParams = ConstraintSet().apply {
            clone(constraintLayout)

            // Move indicator to the selected tab's x coordinate.
            setTranslationX(indicator.id, (indicator.width * tab.position).toFloat())

            // The indicator takes 1/tabCount.
            constrainPercentWidth(indicator.id, 1.0f / tabLayout.tabCount)
        }
        // The translation uses the indicator's current width: at width 360 and position 2 the
        // offset is 720.
        layoutParams.applyTo(constraintLayout)
    }

    /**
     * Gives the nested pre-draw listeners a member to call; the work is in the companion function.
     */
    private fun realignIndicator() = realignIndicator(this)

    /**
     * A new adapter can change the tab count, so realignment waits until the next pre-draw when
     * the new tabs have been laid out.
     */
    override fun onAdapterChanged(viewPager: ViewPager, oldAdapter: PagerAdapter?, newAdapter: PagerAdapter?) {
        viewPager
            .viewTreeObserver
            .addOnPreDrawListener(AdapterChangeLayoutListener(viewPager, this))
    }

    /**
     * Same one-shot pattern as TabLayoutPreDrawListener, but attached to the ViewPager's tree
     * observer.
     */
    class AdapterChangeLayoutListener(
        private val view: View,
        private val owner: TabIndicatorListener
    ) : ViewTreeObserver.OnPreDrawListener {

        override fun onPreDraw(): Boolean {
            owner.realignIndicator()
            view.viewTreeObserver.removeOnPreDrawListener(this)
            return true
        }
    }

    companion object {

        /**
         * Unlike onTabSelected, this sets the constraints directly with no transition and uses the
         * TabLayout's width, not the indicator's.
         */
        private fun realignIndicator(owner: TabIndicatorListener) {
            // Position and size the indicator for the currently selected tab.
            ConstraintSet().apply {
                // The indicator's parent is cast to ConstraintLayout here, which holds because it
                // shares the TabLayout's checked parent.
                clone(owner.indicator.parent as ConstraintLayout)
                val selectedTabPosition = owner.tabLayout.selectedTabPosition
                // With no tab selected the position is -1, so the translation is left as it was
                // and only the width is set.
                if (selectedTabPosition >= 0) {
                    // Integer division comes first: a 1080 width with 3 tabs gives 360 per tab,
                    // and position 1 gives 360.
                    val offset = (owner.tabLayout.width / owner.tabLayout.tabCount) * selectedTabPosition
                    setTranslationX(owner.indicator.id, offset.toFloat())
                }
                constrainPercentWidth(owner.indicator.id, 1.0f / owner.tabLayout.tabCount)
                applyTo(owner.indicator.parent as ConstraintLayout)
            }
        }
    }
}
