/*
 * Fills three TextViews from three LiveData strings of a ResourceStateHolder presenter: firstText
 * from getError, secondText from getTitle and thirdText from getSubtitle. Bits 1, 2 and 4 mark
 * each LiveData as changed, bit 8 a new presenter and bit 16 a full rebind. executeBindings
 * reregisters and reads only the LiveData whose masks match, then writes only the matching texts.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.velrenix.invoices.ResourceStateHolder;
import com.galnobex.R;

public final class TransactionDetailBinding extends TripleTextBinding {

    public static final SparseIntArray viewIds;

    public long dirtyFlags = -1L;

    static {
        viewIds = new SparseIntArray();
        // Only the paid-at label is found by id. The three bound texts come from binding tags at
        // slots 1 to 3.
        viewIds.put(R.id.tvPaidAtLabel, 4);
    }

    public TransactionDetailBinding(androidx.databinding.DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 5, null, viewIds));
    }

    private TransactionDetailBinding(androidx.databinding.DataBindingComponent component, View view, Object[] bindings) {
        // Slot 3 becomes firstText, slot 1 becomes secondText and slot 2 becomes thirdText.
        super(component, view,
                (TextView) bindings[3],
                (TextView) bindings[1],
                (TextView) bindings[2]);
        // Cast but not kept, since the label takes no bound value.
        TextView paidAtLabel = (TextView) bindings[4];
        ((ConstraintLayout) bindings[0]).setTag(null);
        firstText.setTag(null);
        secondText.setTag(null);
        thirdText.setTag(null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Replaces the initial -1 in dirtyFlags with 16, so the first executeBindings() pass refreshes all three
        // texts.
        invalidateAll();
    }

    @Override
    public final void setPresenter(ResourceStateHolder presenter) {
        // The presenter itself is not observed. Its LiveData are registered on the next
        // executeBindings, so this call is what picks up a new presenter.
        this.presenter = presenter;
        synchronized (this) {
            // Bit 8 is in all three masks, so every text is reread.
            dirtyFlags |= 8L;
        }
        notifyPropertyChanged(55);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        String paidAtText = null;
        String errorText = null;
        ResourceStateHolder presenter = this.presenter;
        LiveData paidAtResource = null;
        String storeNameText = null;
        LiveData errorResource = null;
        LiveData storeNameResource = null;

        // Snapshot and clear under the lock. Flags set by another thread while the rest of executeBindings()
        // runs stay for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // 31 covers all five bits.
        if ((dirtyFlags & 31L) != 0) {
            // 25 covers bits 16, 8 and 1. For example, a change in the title LiveData alone sets
            // the flags to 1, which passes 25 but not 26 or 28, so only secondText is rewritten.
            if ((dirtyFlags & 25L) != 0) {
                if (presenter != null) {
                    paidAtResource = presenter.getTitle();
                }
                // Called even when the presenter is null, so a null LiveData removes the old
                // observer from slot 0.
                updateLiveDataRegistration(0, paidAtResource);
                if (paidAtResource != null) {
                    // The cast assumes the LiveData holds a String, and any other value type
                    // throws ClassCastException.
                    paidAtText = (String) paidAtResource.getValue();
                }
            }
            // 26 covers bits 16, 8 and 2.
            if ((dirtyFlags & 26L) != 0) {
                if (presenter != null) {
                    errorResource = presenter.getError();
                }
                updateLiveDataRegistration(1, errorResource);
                if (errorResource != null) {
                    errorText = (String) errorResource.getValue();
                }
            }
            // 28 covers bits 16, 8 and 4.
            if ((dirtyFlags & 28L) != 0) {
                if (presenter != null) {
                    storeNameResource = presenter.getSubtitle();
                }
                updateLiveDataRegistration(2, storeNameResource);
                if (storeNameResource != null) {
                    storeNameText = (String) storeNameResource.getValue();
                }
            }
        }

        if ((dirtyFlags & 26L) != 0) {
            // With no presenter or no value, the text is set to null and the view shows empty.
            TextViewBindingAdapter.setText(firstText, errorText);
        }
        if ((dirtyFlags & 25L) != 0) {
            TextViewBindingAdapter.setText(secondText, paidAtText);
        }
        if ((dirtyFlags & 28L) != 0) {
            TextViewBindingAdapter.setText(thirdText, storeNameText);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing. Since 16 is in every mask, dropping pending bits loses no
            // update.
            dirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int position, Object payload, int positionStart) {
        switch (position) {
            case 0: {
                LiveData data = (LiveData) payload;
                // Only message 0, a whole-value change, marks the slot dirty. Other messages
                // return false and request no rebind.
                if (positionStart != 0) {
                    return false;
                }

                synchronized (this) {
                    dirtyFlags |= 1L;
                }
                return true;
            }
            case 1: {
                LiveData data = (LiveData) payload;
                if (positionStart != 0) {
                    return false;
                }

                synchronized (this) {
                    dirtyFlags |= 2L;
                }
                return true;
            }
            case 2: {
                LiveData data = (LiveData) payload;
                if (positionStart != 0) {
                    return false;
                }

                synchronized (this) {
                    dirtyFlags |= 4L;
                }
                return true;
            }
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Always false, so the presenter is set only through setPresenter.
        return false;
    }
}
