/*
 * Abstract binding for a screen with a toolbar, tabs and a ViewPager2. It holds no variables,
 * inflate builds it from the tutorial fragment layout, and refresh is left to a concrete subclass.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.galnobex.R;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public abstract class TabPagerBinding extends ViewDataBinding {
    public static final int variableId;
    public final TabLayout tabLayout;
    public final Toolbar toolbar;
    public final ViewPager2 pager;

    static {
        variableId = 0;
    }

    public TabPagerBinding(Object bindingComponent, View root, TabLayout tab, Toolbar toolbar, ViewPager2 viewPager2) {
        // No observable fields are tracked, matching the absence of any bound variable.
        super(bindingComponent, root, 0);
        this.tabLayout = tab;
        this.toolbar = toolbar;
        this.pager = viewPager2;
    }
    public abstract void refresh();

    public static TabPagerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent supplies layout parameters, and the root is added to it only when attachToParent
        // is true.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_top_up_brivatec_tutorial, parent, attachToParent);
    }
}
