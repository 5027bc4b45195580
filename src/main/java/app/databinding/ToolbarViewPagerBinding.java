/*
 * Abstract binding that exposes a toolbar and a view pager; its super call reserves no
 * observed-field slots.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

public abstract class ToolbarViewPagerBinding extends ViewDataBinding {
    public final Toolbar toolbar;
    public final ViewPager viewPager;

    public ToolbarViewPagerBinding(Object obj, View view, Toolbar toolbar, ViewPager viewPager) {
        super(obj, view, 0);
        this.toolbar = toolbar;
        this.viewPager = viewPager;
    }
}
