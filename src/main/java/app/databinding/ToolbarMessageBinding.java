/*
 * Binds a ConstraintLayout with a toolbar, a title and primary and secondary messages, and passes
 * all four views to ToolbarTextBinding. It declares no variables and observes nothing, so its
 * passes only reset the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galnobex.R;

public final class ToolbarMessageBinding extends ToolbarTextBinding {

    public static final SparseIntArray VIEW_INDEXES;

    public long dirtyFlags = ((long) -1);

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_INDEXES = sparseIntArray;
        // Each view is found by id, from the toolbar in slot 1 to tvSecondaryMessage in slot 4.
        sparseIntArray.put(R.id.toolbar, 1);
        VIEW_INDEXES.put(R.id.tvTitle, 2);
        VIEW_INDEXES.put(R.id.tvPrimaryMessage, 3);
        VIEW_INDEXES.put(R.id.tvSecondaryMessage, 4);
    }

    public ToolbarMessageBinding(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 5, null, VIEW_INDEXES));
    }

    private ToolbarMessageBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Argument order is slot 1 (toolbar), 3 (primary), 4 (secondary), then 2 (title); follow
        // the base constructor's parameters when changing it.
        super(dataBindingComponent, view, (Toolbar) bindings[1], (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[2]);
        ((ConstraintLayout) bindings[0]).setTag((Object) null);
        // DataBindingUtil.getBinding(view) reads this tag to return the binding.
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // Clearing under the lock pairs with the locked read in hasPendingBindings().
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // A full rebind sets bit 1, but executeBindings() reads no bit; it only clears them.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, as there are no variables.
        return false;
    }
}
