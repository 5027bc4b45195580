/*
 * Binds the invoice section header. mapBindings fills two slots: the root ConstraintLayout and the
 * header text, which goes up to SectionHeaderBinding2. The dirty-flag methods follow the usual
 * framework cycle, but nothing is observed, so executeBindings only clears the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galnobex.R;

public final class InvoiceHeaderBinding extends SectionHeaderBinding2  {

    /**
     * Only the header text is mapped by id, at slot 1. Slot 0 is the root, so mapBindings is asked
     * for 2 slots.
     */
    public static final SparseIntArray VIEW_INDEX_MAP = new SparseIntArray();
    static {
        VIEW_INDEX_MAP.put(R.id.tvInvoiceSectionHeader, 1);
    }

    /**
     * Starts with every bit set. The constructor's invalidateAll sets it to 1, and executeBindings
     * sets it to 0.
     */
    public long mDirtyFlags = -1L;

    public InvoiceHeaderBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, VIEW_INDEX_MAP));
    }

    private InvoiceHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] components) {

        super(
                bindingComponent,
                root,
                (TextView) components[1]);
        ((ConstraintLayout) components[0]).setTag(null);
        // Lets the framework look this binding up again from the root view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Marks the binding dirty so a first rebind is requested.
        this.invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value means a rebind is still pending.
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
    public final void executeBindings() {
        synchronized (this) {
            // No expressions are bound, so the only work is clearing the flag under the same lock
            // that invalidateAll uses.
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false because no variable ids are accepted.
        return false;
    }
}
