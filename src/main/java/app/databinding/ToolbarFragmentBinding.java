/*
 * Binds a ConstraintLayout with a toolbar and a fragment container but keeps no reference to
 * either, because the base class takes only the root. With no variables or observed fields, its
 * passes only reset the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galnobex.R;

public final class ToolbarFragmentBinding extends EmptyBaseBinding4 {

    public static final SparseIntArray VIEW_INDEXES;

    public long dirtyFlags = ((long) -1);

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_INDEXES = sparseIntArray;
        sparseIntArray.put(R.id.toolbar, 1);
        // toolbar and fcvPin are found by id into slots 1 and 2.
        VIEW_INDEXES.put(R.id.fcvPin, 2);
    }

    public ToolbarFragmentBinding(DataBindingComponent dataBindingComponent, View view) {
        super(dataBindingComponent, view);
        // The mapped array stays local; only slot 0, the root, is used, to clear its tag.
        Object[] bindings = ViewDataBinding.mapBindings(dataBindingComponent, view, 3, null, VIEW_INDEXES);

        ((ConstraintLayout) bindings[0]).setTag((Object) null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Sets the flag to 1, so hasPendingBindings() is true until the first pass.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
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
        return false;
    }
}
