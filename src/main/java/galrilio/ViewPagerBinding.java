/*
 * Attaches a GalriLioIndicator to a ViewPager. It seeds the dot count and position, then registers
 * an adapter observer and a page listener that keep the indicator updated; detachFromPager removes
 * both. Calls must go attach first, then detach, since detach uses the fields that attach fills.
 */
package galrilio;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import ru.tinkoff.scrollingpagerindicator.GalriLioIndicator;

public final class ViewPagerBinding extends ru.tinkoff.scrollingpagerindicator.a_2<ViewPager> {

    public ViewPager viewPager;
    public AdapterDataObserver dataObserver;
    public PagerAdapter pagerAdapter;
    public PageChangeListener pageListener;

    @Override
    public void attachToPager(GalriLioIndicator indicator, ViewPager pager) {
        // The adapter must be set on the pager before this call, because its count sizes the
        // indicator.
        pagerAdapter = pager.getAdapter();
        if (pagerAdapter == null) {
            throw new IllegalStateException("Set adapter before call attachToPager() method");
        }
        viewPager = pager;
        indicator.setDotCount(pagerAdapter.getCount());
        indicator.setCurrentPosition(pager.getCurrentItem());
        // The observer and listener are kept in fields so that detach can remove those same
        // instances.
        dataObserver = new AdapterDataObserver(indicator);
        pagerAdapter.registerDataSetObserver(dataObserver);
        pageListener = new PageChangeListener(this, indicator);
        pager.addOnPageChangeListener(pageListener);
    }

    @Override
    public void detachFromPager() {
        pagerAdapter.unregisterDataSetObserver(dataObserver);
        viewPager.removeOnPageChangeListener(pageListener);
    }
}
