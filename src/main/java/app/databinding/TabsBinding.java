/*
 * Base binding for a tabbed screen that holds a TabLayout, a ViewPager and a content view, with a
 * static helper that inflates the wallet main layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.galnobex.R;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public abstract class TabsBinding extends ViewDataBinding {

   public static final int DEFAULT_VALUE;
   public boolean dirty;
   public final View contentView;
   public final TabLayout tabLayout;
   public final ViewPager viewPager;

   static {
      DEFAULT_VALUE = 0;
   }

   public TabsBinding(Object component, View view, View contentView, TabLayout tabLayout, ViewPager viewPager) {
      // Passes 0 observable-field slots, leaving no room for LiveData observers.
      super(component, view, 0);
      this.contentView = contentView;
      this.tabLayout = tabLayout;
      this.viewPager = viewPager;
   }

   public abstract void updateViews();

   public static TabsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // The binding type comes from the layout, so the result is a TabsBinding only if that layout
      // is bound to one; attachToParent decides whether the root is added to parent.
      return DataBindingUtil.inflate(inflater, R.layout.fragment_wallet_main, parent, attachToParent);
   }
}
