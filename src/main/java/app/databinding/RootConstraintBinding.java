/*
 * Concrete binding for a layout whose only mapped view is its ConstraintLayout root. With no
 * variables or observables, executeBindings only clears the pending flag that invalidateAll sets.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

public final class RootConstraintBinding extends ScreenBindingD {

    public long mDirtyFlags = -1L;

    public RootConstraintBinding(@NonNull DataBindingComponent _bindingComponent, @NonNull View _root) {
        // One slot and no id map: only the root, found through its layout tag, is collected.
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 1, null, null));
    }

    private RootConstraintBinding(DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
        super(_bindingComponent, _root);
        final ConstraintLayout _bound_root = (ConstraintLayout) bindings[0];
        _bound_root.setTag(null);
        // R here is the data binding library's resource class, imported instead of the app's, so
        // dataBinding names the library's tag id.
        _root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object _other, final int _fieldId) {
        // No observables are registered, so no field change ever calls for a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
