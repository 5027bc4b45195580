/*
 * Binds a loyalty card layout to four variables: subtitle as the image URL, title as the label
 * text, loading for label visibility and card clickability, and prompt as the action run on click.
 * Each setter stores its value, ORs its own bit into mDirtyFlags and requests a rebind.
 * executeBindings then applies only the parts whose bits are set. Card clicks go through one
 * ClickHandler into onClick, which runs whatever action is stored at that moment.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.galnobex.R;

import androidx.databinding.adapters.ViewBindingAdapter;
import callback.ClickAction;
import callback.ClickHandler;
import app.analytics.AnalyticsTracker;
import app.imageloader.ImageViewExtensionsKt;
import app.support2.LottieAndCacheHelper;

public final class LoyaltyCardBinding extends CardActionBinding implements ClickHandler.Listener {
  public static final SparseIntArray sViewsWithIds;

  /**
   * Bits: 0x1 subtitle, 0x2 loading, 0x4 prompt, 0x8 title, 0x10 full invalidation.
   */
  public long mDirtyFlags = -1L;

  public final ImageView imageView;

  public final TextView labelView;

  public final ClickHandler mCallback1;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.fabFlip, 4);
  }

  public LoyaltyCardBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }

  private LoyaltyCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 1 is the card view and slot 4 the flip button, both stored by the superclass; slots 2
    // and 3 are kept as fields here.
    super(bindingComponent, root, (FloatingActionButton) bindings[4], (MaterialCardView) bindings[1]);
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.imageView = (ImageView) bindings[2];
    this.imageView.setTag(null);
    this.labelView = (TextView) bindings[3];
    this.labelView.setTag(null);
    this.cardView.setTag(null);
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    mCallback1 = new ClickHandler(this, 1);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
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
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void setTitle(@Nullable String title) {
    this.mTitle = title;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(15);
    requestRebind();
  }

  @Override
  public final void setLoading(boolean loading) {
    this.mLoading = loading;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(16);
    requestRebind();
  }

  @Override
  public final void setSubtitle(@Nullable String subtitle) {
    this.mSubtitle = subtitle;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(26);
    requestRebind();
  }

  @Override
  public final void setPrompt(@Nullable ClickAction prompt) {
    this.mAction = prompt;
    synchronized(this) {
      // No mask in executeBindings tests bit 0x4, because onClick reads mAction when the click
      // happens; the bit only keeps hasPendingBindings true until the next pass.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(37);
    requestRebind();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String subtitle = this.mSubtitle;
    boolean loading = this.mLoading;
    java.lang.String title = this.mTitle;
    // 0x12 and 0x18 combine the loading or title bit with the full-invalidation bit; 0x11 does the
    // same for the subtitle.
    long loadingDirty = dirtyFlags & 0x12L;
    long titleDirty = dirtyFlags & 0x18L;

    if ((dirtyFlags & 0x11L) != 0) {
      ImageView view = this.imageView;
      // The subtitle string is passed to loadUrl as the image address, together with the loyalty
      // card empty-state template drawable.
      ImageViewExtensionsKt.loadUrl(view, subtitle, androidx.appcompat.content.res.AppCompatResources.getDrawable(view.getContext(), R.drawable.loyalty_card_empty_state_template), false, true);
    }
    if (titleDirty != 0) {
      TextViewBindingAdapter.setText(this.labelView, title);
    }
    if (loadingDirty != 0) {
      // Setting loading true both shows the label through toVisibility and makes the card
      // clickable, since setOnClick's third argument sets clickability; with loading false the
      // card takes no clicks.
      this.labelView.setVisibility(LottieAndCacheHelper.toVisibility(loading));
      ViewBindingAdapter.setOnClick(this.cardView, mCallback1, loading);
    }
  }

  @Override
  public final void onClick(int sourceId) {
    // sourceId is ignored because mCallback1 is the only handler; a null action makes the click a
    // no-op.
    java.lang.Runnable pendingAction = this.mAction;
    boolean pendingActionNotNull = pendingAction != null;
    if (pendingActionNotNull) {
      pendingAction.run();
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }
}
