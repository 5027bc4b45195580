package app.tabs

import android.graphics.Color
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.galnobex.R

/**
 * Call this function first to empower the TabLayout with the indicator.
 *
 * @param indicator The indicator View which is also a sibling of tabLayout in an ConstraintLayout.
 * @param viewPager The ViewPager associated with this TabLayout.
 */
fun TabLayout.attachIndicator(indicator: View, viewPager: ViewPager) {
    // A listener from an earlier call is detached first, so repeated calls do not stack listeners
    // on the same pager and tabs.
    val tabIndicatorHook = getTag(R.id.vpOnAdapterChangeListener) as TabIndicatorListener?
    tabIndicatorHook?.let {
        viewPager.removeOnAdapterChangeListener(it)
        removeOnTabSelectedListener(it)
    }
    setSelectedTabIndicatorColor(Color.TRANSPARENT) // makes original indicator invisible.

    val listener = TabIndicatorListener(this, indicator)
    getTag(R.id.vpOnAdapterChangeListener)
    // The tag keeps the current listener so the next call can find and remove it.
    setTag(R.id.vpOnAdapterChangeListener, listener)
    viewPager.addOnAdapterChangeListener(listener)
    addOnTabSelectedListener(listener)
}
