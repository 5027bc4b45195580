package galrilio;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Holds the pager, its adapter and the listeners attached to them.
 */
public final class ViewPagerBinding extends ru.tinkoff.scrollingpagerindicator.a_2<ViewPager> {

    public ViewPager viewPager;
    public AdapterDataObserver dataObserver;
    public PagerAdapter pagerAdapter;
    public PageChangeListener pageListener;
}
