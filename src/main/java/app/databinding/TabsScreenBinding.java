/*
 * Concrete binding for a screen with a toolbar, a TabLayout, a content view and a ViewPager, whose
 * shown state follows the inherited dirty field. updateViews() sets that field, marks bit 1 and
 * requests a rebind; executeBindings() then sets the visibility of the content view and tab layout
 * from it. The first pass, from invalidateAll(), also attaches the tab indicator through
 * TabIndicatorKt. The public constructor maps six views and a private one passes three of them to
 * TabsBinding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.galnobex.R;

import app.tabs.TabIndicatorKt;
import app.support2.LottieAndCacheHelper;

public final class TabsScreenBinding extends TabsBinding {
  /**
   * Id-mapped views go to indexes 3, 4 and 5; indexes 0 to 2 come from binding tags: the
   * ConstraintLayout root, the tab layout and the content view.
   */
  public static final SparseIntArray VIEW_IDS = new SparseIntArray();

  static {
    VIEW_IDS.put(R.id.toolbar, 3);
    VIEW_IDS.put(R.id.textToolbarTitle, 4);
    VIEW_IDS.put(R.id.vpFragments, 5);
  }

  public long mDirtyFlags = -1;

  public TabsScreenBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root) {
    this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 6, null, VIEW_IDS));
  }

  private TabsScreenBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root, Object[] views) {
    // Passes the content view, the tab layout and the ViewPager up; the superclass keeps them as
    // the fields read in executeBindings().
    super(_bindingComponent, _root, (View) views[2], (TabLayout) views[1], (ViewPager) views[5]);
    // Checks the types of the title and toolbar views, which this binding does not keep
    TextView titleView = (TextView) views[4];
    Toolbar toolbar = (Toolbar) views[3];

    this.contentView.setTag(null);
    ((ConstraintLayout) views[0]).setTag(null);
    this.tabLayout.setTag(null);
    // Lets DataBindingUtil.getBinding(root) return this binding.
    _root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      // Copying and clearing the flags under the lock leaves bits set during this pass for the
      // next one.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Read once, so both views get the same value within one pass.
    boolean dirty = this.dirty;

    // Bit 1 comes from updateViews and bit 2 from invalidateAll(); mask 3 reapplies visibility on either.
    if ((dirtyFlags & 3) != 0) {
      this.contentView.setVisibility(LottieAndCacheHelper.toVisibility(dirty));
      this.tabLayout.setVisibility(LottieAndCacheHelper.toVisibility(dirty));
    }
    // Only invalidateAll() sets bit 2, so the indicator is attached on the initial pass and not on each
    // updateViews call.
    if ((dirtyFlags & 2) != 0) {
      TabIndicatorKt.attachIndicator(tabLayout, contentView, viewPager);
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 2;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is registered, so no field change marks this binding dirty.
    return false;
  }

  @Override
  public final void updateViews() {
    // The field is set before the bit, so the pass this schedules reads true.
    this.dirty = true;
    synchronized (this) {
      mDirtyFlags |= 1;
    }
    notifyPropertyChanged(49);
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Returns false for every id, so no variable can be set.
    return false;
  }
}
