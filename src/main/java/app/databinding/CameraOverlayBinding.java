/*
 * Binds a camera overlay layout into the loading-toolbar base class and shows or hides two
 * ConstraintLayouts from two booleans. The constructor resolves 21 view slots through mapBindings
 * and sViewsWithIds, passes the id'd views to the superclass and registers itself as the root's
 * binding tag. setLoading and setEmpty store a value, set one dirty bit and request a rebind.
 * executeBindings takes a locked snapshot of mDirtyFlags, clears it and updates only the
 * visibilities whose bits are set. All flag access goes through the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.galnobex.R;

import app.support2.LottieAndCacheHelper;

public final class CameraOverlayBinding extends LoadingToolbarBinding {
  /**
   * Maps each layout id to its index in the bindings array. Indexes 3 to 20 come from this table,
   * while slots 0 to 2 are read in the constructor as the root and the two ConstraintLayouts.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  // bit 0: isLoading, bit 1: isEmpty, bit 2: full rebind
  public long mDirtyFlags = -1L;

  public final ConstraintLayout mboundView1;

  public final ConstraintLayout mboundView2;

  static {
    sViewsWithIds.put(R.id.view_camera, 3);
    sViewsWithIds.put(R.id.vBlackOverlay, 4);
    sViewsWithIds.put(R.id.vBlackOverlaySelfie1, 5);
    sViewsWithIds.put(R.id.vBlackOverlaySelfie2, 6);
    sViewsWithIds.put(R.id.vBlackOverlaySelfie3, 7);
    sViewsWithIds.put(R.id.tvDocumentInfo, 8);
    sViewsWithIds.put(R.id.ivBlinkDot, 9);
    sViewsWithIds.put(R.id.ivOverlay, 10);
    sViewsWithIds.put(R.id.vBlackOverlaySelfie4, 11);
    sViewsWithIds.put(R.id.ivCounterAnim, 12);
    sViewsWithIds.put(R.id.btRecord, 13);
    sViewsWithIds.put(R.id.btFlash, 14);
    sViewsWithIds.put(R.id.btRotate, 15);
    sViewsWithIds.put(R.id.toolbar, 16);
    sViewsWithIds.put(R.id.progressBar, 17);
    sViewsWithIds.put(R.id.tvNoGlassesTitle, 18);
    sViewsWithIds.put(R.id.tvNoGlassesSubtitle, 19);
    sViewsWithIds.put(R.id.btnNoGlassesDone, 20);
  }

  public CameraOverlayBinding(DataBindingComponent bindingComponent, View root) {
    // The array size 21 is the highest slot index, 20, plus one.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21,
        null, sViewsWithIds));
  }

  private CameraOverlayBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Each cast relies on the slot numbers in sViewsWithIds. Changing an index there without
    // changing it here passes the wrong view or throws ClassCastException.
    super(bindingComponent, root, (ImageButton) bindings[14],
        (ImageButton) bindings[13], (ImageButton) bindings[15],
        (Button) bindings[20], (ImageView) bindings[9],
        (LottieAnimationView) bindings[12], (ImageView) bindings[10],
        (ProgressBar) bindings[17], (Toolbar) bindings[16],
        (TextView) bindings[8], (View) bindings[4],
        (View) bindings[5], (View) bindings[6], (View) bindings[7],
        (View) bindings[11]);
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.mboundView1 = (ConstraintLayout) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (ConstraintLayout) bindings[2];
    this.mboundView2.setTag(null);
    // Stores this binding on the root under the data-binding tag key, so the binding can be
    // fetched from the view.
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    // Sets the full-rebind bit, so the first pass applies both visibilities even if neither setter
    // has been called.
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    // Reading and clearing under the lock means that a setter running during this pass sets a
    // fresh bit that survives for the next pass.
    synchronized (this) {
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }
    boolean loading = this.isLoading;
    boolean empty = this.isEmpty;
    // Bit 0 (loading) or bit 2 (full rebind). After setLoading alone the flags are 1: 1 & 5 = 1
    // updates mboundView2, and 1 & 6 = 0 leaves mboundView1 alone.
    long loadingDirty = 5L & dirtyFlags;
    // 0x6 covers bit 1 (empty) and bit 2. After invalidateAll the flags are 4, and 4 & 6 and 4 & 5
    // are both nonzero, so both views update.
    if ((dirtyFlags & 0x6L) != 0L) {
      this.mboundView1.setVisibility(LottieAndCacheHelper.toVisibility(empty));
    }
    if (loadingDirty != 0L) {
      this.mboundView2.setVisibility(LottieAndCacheHelper.toVisibility(loading));
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (this.mDirtyFlags != 0L)
        return true;
      return false;
    }
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      // Assigns rather than ORs. Bit 2 alone already selects both updates, so earlier bits add
      // nothing.
      this.mDirtyFlags = 4L;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so no field change ever marks this binding dirty.
    return false;
  }

  @Override
  public final void setLoading(boolean loading) {
    this.isLoading = loading;
    synchronized (this) {
      this.mDirtyFlags |= 1L;
    }
    // The field is written and its bit set before listeners are notified and a rebind is queued,
    // so the pass that follows reads the new value.
    notifyPropertyChanged(30);
    requestRebind();
  }

  @Override
  public final void setEmpty(boolean empty) {
    this.isEmpty = empty;
    synchronized (this) {
      this.mDirtyFlags |= 2L;
    }
    notifyPropertyChanged(54);
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Returns false for every id. Values must be set through setLoading and setEmpty instead.
    return false;
  }
}
