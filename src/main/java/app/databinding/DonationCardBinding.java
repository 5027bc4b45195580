/*
 * Binds a donation card made of a donate button, a learn-more link text, a description and a
 * primary text, with three LiveData slots whose changes mark separate dirty bits. onFieldChange
 * turns a whole-value change in slot 0, 1 or 2 into bit 1, 2 or 4, and invalidateAll sets bit 16.
 * executeBindings snapshots and clears the bits under the lock, then for each set bit re-registers
 * the matching slot and rewrites only the views that depend on it. The click listeners are
 * attached only on a full rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.text.spans.TextViewExtensionsKt;
import callback.ClickHandler;
import com.galnobex.R;

public final class DonationCardBinding extends ButtonTextBinding implements ClickHandler.ClickCallback {
    public static final SparseIntArray sViewsWithIds;

    /**
     * Slot 2 of the mapped views; bit 1 rewrites this text.
     */
    public final TextView descriptionText;

    /**
     * Click forwarder with source id 1, attached to secondaryText.
     */
    public final ClickHandler learnMoreListener;

    /**
     * Click forwarder with source id 2, attached to actionButton.
     */
    public final ClickHandler donateListener;

    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvDonated, 5);
        sViewsWithIds.put(R.id.tvTitle, 6);
        sViewsWithIds.put(R.id.tvSubtitle, 7);
    }

    public DonationCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View rootView) {
        // Eight slots: the root at 0, the bound views at 1 to 4 and the id-only texts at 5 to 7.
        this(bindingComponent, rootView, ViewDataBinding.mapBindings(bindingComponent, rootView, 8, null, sViewsWithIds));
    }

    private DonationCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View rootView, Object[] bindings) {
        super(
                bindingComponent,
                rootView,
                (Button) bindings[4],
                (TextView) bindings[1],
                (TextView) bindings[3]
        );
        TextView tvDonated = (TextView) bindings[5];
        TextView tvTitle = (TextView) bindings[6];
        TextView tvSubtitle = (TextView) bindings[7];
        this.actionButton.setTag(null);
        ConstraintLayout clMain = (ConstraintLayout) bindings[0];
        clMain.setTag(null);
        descriptionText = (TextView) bindings[2];
        descriptionText.setTag(null);
        this.primaryText.setTag(null);
        this.secondaryText.setTag(null);
        rootView.setTag(androidx.databinding.library.R.id.dataBinding, this);
        learnMoreListener = new ClickHandler(this, 1);
        donateListener = new ClickHandler(this, 2);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 0, 1 and 2 map to dirty bits 1, 2 and 4; a field id other than 0, or any other
        // slot, returns false.
        boolean changed = false;
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                if (localFieldId != 2) {
                    return false;
                }
                LiveData data = (LiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 4L;
                        changed = true;
                    }
                }
                return changed;
            }
            LiveData data = (LiveData) object;
            if (fieldId == 0) {
                synchronized (this) {
                    mDirtyFlags |= 2L;
                    changed = true;
                }
            }
            return changed;
        }
        LiveData data = (LiveData) object;
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public final void onClick(int sourceId) {
    }

    // Dirty bits: 1, 2 and 4 are the observed live data slots, 16 is a full rebind.
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Example: a change in slot 2 leaves flags at 4, so 0x1c & 4 re-registers slot 2 and
        // rewrites primaryText. Because 0x19 & 4 and 0x1a & 4 are zero, descriptionText, the link
        // text and the listeners stay as they are. Each mask adds 8 and 16 to its own bit, so a
        // full rebind passes all three.
        if ((0x1fL & dirtyFlags) != 0L) {
            if ((dirtyFlags & 0x19L) != 0L) {
                // Each slot is registered with null, which drops whatever that slot was observing.
                updateLiveDataRegistration(0, null);
            }
            if ((dirtyFlags & 0x1aL) != 0L) {
                updateLiveDataRegistration(1, null);
            }
            if ((dirtyFlags & 0x1cL) != 0L) {
                updateLiveDataRegistration(2, null);
            }
        }
        // The listeners never change, so they are set only when bit 16 is present.
        if ((0x10L & dirtyFlags) != 0L) {
            this.actionButton.setOnClickListener(donateListener);
            this.secondaryText.setOnClickListener(learnMoreListener);
        }
        if ((0x19L & dirtyFlags) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(descriptionText, null);
        }
        if ((0x1cL & dirtyFlags) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.primaryText, null);
        }
        if ((dirtyFlags & 0x1aL) != 0L) {
            TextView learnMoreView = this.secondaryText;
            // The link text comes from the learn_more string resource, looked up through the
            // view's own resources.
            TextViewExtensionsKt.setLinkText(learnMoreView, learnMoreView.getResources().getString(R.string.learn_more), null, null);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
