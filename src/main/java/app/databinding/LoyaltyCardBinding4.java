/*
 * Binds a loyalty card view. The subtitle is loaded as the front image, the title fills
 * expiryText, and expanded switches between the divider and back-image pair and expiryText. A
 * click on the card runs the stored listener. Bits 1, 2, 4 and 8 mark subtitle, expanded, listener
 * and title as changed, and bit 16 marks the one-time setup. Setters set bits, and executeBindings
 * updates only the views those bits cover.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.galnobex.R;

import callback.ClickAction;
import callback.ClickHandler;
import app.imageloader.ImageViewExtensionsKt;
import app.support2.LottieAndCacheHelper;

public final class LoyaltyCardBinding4 extends CardFabBinding implements ClickHandler.ClickCallback {
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    public final ImageView backImage;

    public final View divider;

    public final ImageView frontImage;

    public final TextView expiryText;

    public final ClickHandler clickListener;

    public long mDirtyFlags;

    static {
        VIEW_IDS.put(R.id.fabFlip, 6);
    }

    public LoyaltyCardBinding4(DataBindingComponent bindingComponent, View view) {
        // Seven slots: the root at 0, the bound views at 1 to 5, and fabFlip, mapped by id, at 6.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, null, VIEW_IDS));
    }

    private LoyaltyCardBinding4(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view,
                (FloatingActionButton) bindings[6],
                (MaterialCardView) bindings[1]);
        this.mDirtyFlags = -1;
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.frontImage = (ImageView) bindings[2];
        this.frontImage.setTag(null);
        this.divider = (View) bindings[3];
        this.divider.setTag(null);
        this.backImage = (ImageView) bindings[4];
        this.backImage.setTag(null);
        this.expiryText = (TextView) bindings[5];
        this.expiryText.setTag(null);
        this.card.setTag(null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        this.clickListener = new ClickHandler(this, 1);
        this.invalidateAll();
    }

    @Override
    public final void onClick(int sourceId) {
        // The listener is read at click time, which is why bit 4 from setListener has no block in
        // executeBindings.
        Runnable runnable = this.listenerRunnable;
        if (runnable != null) {
            runnable.run();
        }
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        String subtitleText = this.subtitle;
        boolean expandedValue = this.expanded;
        String titleText = this.title;
        long frontFlags = 0x11L & flags;
        // 0x12 is setup plus expanded; visible is computed only then and otherwise stays false and
        // unused.
        long visibilityFlags = 0x12L & flags;
        boolean visible = false;
        if (visibilityFlags != 0L) {
            visible = !expandedValue;
        }
        long titleFlags = 0x18L & flags;
        // Setup or a new subtitle reloads the front image, with the subtitle string as what
        // loadUrl receives.
        if (frontFlags != 0L) {
            ImageView view = this.frontImage;
            ImageViewExtensionsKt.loadUrl(view, subtitleText, ba.h_2.u(view.getContext(), R.drawable.loyalty_card_empty_state_template), false, false);
        }
        // Example: setExpanded(true) gives flags 2, so visible is false. The divider and back
        // image take the hidden value from toVisibility, expiryText takes the shown one, and the
        // image and text contents are left alone.
        if (visibilityFlags != 0L) {
            this.divider.setVisibility(LottieAndCacheHelper.toVisibility(visible));
            this.backImage.setVisibility(LottieAndCacheHelper.toVisibility(visible));
            this.expiryText.setVisibility(LottieAndCacheHelper.toVisibility(expandedValue));
        }
        if (titleFlags != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.expiryText, titleText);
        }
        // Attached once on setup; the final true also marks the card clickable.
        if ((flags & 0x10L) != 0L) {
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.card, this.clickListener, true);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 16L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Every input is a plain field set through its setter, so nothing is observed.
        return false;
    }

    @Override
    public final void setTitle(String title) {
        this.title = title;
        synchronized (this) {
            this.mDirtyFlags |= 8L;
        }
        this.notifyPropertyChanged(15);
        this.requestRebind();
    }

    @Override
    public final void setExpanded(boolean expanded) {
        this.expanded = expanded;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(16);
        this.requestRebind();
    }

    @Override
    public final void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(26);
        this.requestRebind();
    }

    @Override
    public final void setListener(ClickAction listener) {
        this.listenerRunnable = listener;
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }
        this.notifyPropertyChanged(37);
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
