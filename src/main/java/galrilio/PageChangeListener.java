/*
 * Keeps a GalriLioIndicator in step with a ViewPager. Scroll progress is passed to the indicator
 * as the pager moves, and dot count and current page are fully resynced on selection while the
 * pager is idle.
 */
package galrilio;

import androidx.viewpager.widget.ViewPager;

import ru.tinkoff.scrollingpagerindicator.GalriLioIndicator;

public final class PageChangeListener implements ViewPager.OnPageChangeListener {

    public final GalriLioIndicator indicator;
    public final ViewPagerBinding owner;
    /**
     * Starts true and tracks whether the last reported scroll state was idle.
     */
    public boolean idle;

    public PageChangeListener(ViewPagerBinding owner, GalriLioIndicator indicator) {
        this.owner = owner;
        this.indicator = indicator;
        idle = true;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Clamps the offset into the 0 to 1 range, so 1.4 becomes 1 and -0.2 becomes 0.
        float progress = Math.max(0, Math.min(1, positionOffset));
        indicator.e(progress, position);
    }

    @Override
    public final void onPageSelected(int position) {
        // Selections reported while the pager is dragging or settling skip the resync.
        if (idle) {
            syncIndicatorWithPager();
        }
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        idle = state == ViewPager.SCROLL_STATE_IDLE;
    }

    /**
     * Reads the adapter and pager from the owner's fields, so the owner must already be attached.
     */
    private void syncIndicatorWithPager() {
        indicator.setDotCount(owner.pagerAdapter.getCount());
        indicator.setCurrentPosition(owner.viewPager.getCurrentItem());
    }
}
