/*
 * Binds a status row from three plain values (active, count, title). Each setter stores its value,
 * sets its own dirty bit and schedules a rebind, and executeBindings updates only the views whose
 * bits are set. Active sets the whole row's visibility, count goes to the icon through
 * setResourceImage, and title fills the text. The title view's visibility is set from false only
 * on a full pass.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.imageloader.ImageViewExtensionsKt;
import app.support2.LottieAndCacheHelper;

public final class ItemVisibilityBinding extends StatusItemBinding  {
  // views
  public final ConstraintLayout mboundView0;

  public ItemVisibilityBinding(DataBindingComponent bindingComponent, View root) {
    // With a null id map, every slot comes from views tagged for binding: 0 is the root row, 1 the
    // icon and 2 the title.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
  }

  private ItemVisibilityBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root
        , (ImageView) bindings[1]
        , (TextView) bindings[2]
        );
    this.mIconView.setTag(null);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mTitleText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // Initial bit 0x10 is set alone. Each mask in executeBindings includes 0x10, so a full
        // invalidation reapplies every view.
        mDirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public final void setCount(int Count) {
    this.mCount = Count;
    synchronized(this) {
      // Each setter ORs in its own bit, so several setter calls before the next frame are applied
      // in one pass.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(14);
    super.requestRebind();
  }
  @Override
  public final void setTitle(String Title) {
    this.mTitle = Title;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(50);
    super.requestRebind();
  }
  @Override
  public final void setActive(boolean Active) {
    this.mActive = Active;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(56);
    super.requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;

    // Snapshot and clear under the lock, so values set during the pass trigger another one.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    boolean active = mActive;
    int count = mCount;
    String title = mTitle;
    // Example: after setCount(3) alone the flags are 0x2, and only the 0x12 mask matches, so only
    // the icon is updated.
    if ((dirtyFlags & 0x12L) != 0) {

        ImageViewExtensionsKt.setResourceImage(this.mIconView, count);
    }
    if ((dirtyFlags & 0x11L) != 0) {

        this.mboundView0.setVisibility(LottieAndCacheHelper.toVisibility(active));
    }
    if ((dirtyFlags & 0x14L) != 0) {

        TextViewBindingAdapter.setText(this.mTitleText, title);
    }
    // None of these setters sets 0x8, so this runs only on a full invalidation and always passes
    // false.
    if ((dirtyFlags & 0x18L) != 0) {

        this.mTitleText.setVisibility(LottieAndCacheHelper.toVisibility(false));
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): active
      flag 1 (0x2L): count
      flag 2 (0x4L): title
      flag 3 (0x8L): null
      flag 4 (0x10L): null
    flag mapping end*/

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Values arrive only through the typed setters; this lookup accepts no id.
    return false;
  }
}
