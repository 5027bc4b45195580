/*
 * A data binding for a loading row with no variables. The constructor maps the layout's views
 * once, tags the root with this binding and marks itself dirty. A later executeBindings pass only
 * clears that flag, because no view is written.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.galnobex.R;
import com.google.android.material.progressindicator.CircularProgressIndicator;

/**
 * Loading row of the transaction history list; nothing is bound.
 */
public final class TransactionHistoryItemLoadingBinding extends LayoutTransactionHistoryItemLoadingBinding {
    /**
     * Starts at -1, every bit set, until the constructor's invalidateAll narrows it to bit 1.
     */
    public long dirtyFlags = -1L;

    /**
     * Maps the indicator's id to slot 1 of the array that mapBindings fills; slot 0 holds the
     * root.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.cpiLoading, 1);
    }

    public TransactionHistoryItemLoadingBinding(DataBindingComponent bindingComponent, View root) {
        // 2 is the array length, one slot for the root and one for the indicator.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private TransactionHistoryItemLoadingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (CircularProgressIndicator) bindings[1]);
        ((FrameLayout) bindings[0]).setTag(null);
        // Tagging the root lets DataBindingUtil.getBinding find this binding from the view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever marks this binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = dirtyFlags;
            // Clearing the flag under the lock is what makes hasPendingBindings report false after
            // a pass.
            dirtyFlags = 0L;
        }
    }
}
