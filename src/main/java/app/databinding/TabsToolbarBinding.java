/*
 * Abstract data binding exposing a content view, TabLayout, Toolbar and ViewPager, plus a mutable
 * hasContent flag and an abstract bindView left to subclasses.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public abstract class TabsToolbarBinding extends ViewDataBinding {

    public static final int NO_ID = 0;
    /**
     * The constructor does not set it, so it starts false.
     */
    public boolean hasContent;
    public final View contentView;
    public final TabLayout tabLayout;
    public final Toolbar toolbar;
    public final ViewPager viewPager;

    public TabsToolbarBinding(Object bindingComponent, View root, View contentView, TabLayout tabLayout, Toolbar toolbar, ViewPager viewPager) {
        super(bindingComponent, root, 0);

        this.contentView = contentView;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
    }

    public abstract void bindView();
}
