/*
 * Abstract data binding exposing a ConstraintLayout container, a TabLayout, a TransparentToolbar
 * and a ViewPager, with no observable-field slots. The constructor only stores the four views;
 * nothing here links the tabs to the pager.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.galnobex.ui.customview.toolbar.TransparentToolbar;

public abstract class TabToolbarBinding extends ViewDataBinding {

    public final ConstraintLayout container;
    public final TabLayout tabLayout;
    public final TransparentToolbar toolbar;
    public final ViewPager viewPager;

    public TabToolbarBinding(Object bindingComponent, View root, ConstraintLayout container, TabLayout tabLayout, TransparentToolbar toolbar, ViewPager viewPager) {
        super(bindingComponent, root, 0);

        this.container = container;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
    }
}
