package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

/**
 * Binding for a layout with no observed values. onFieldChange() never reports a change, and executeBindings() only clears
 * the flags.
 */
public final class SimpleLayoutBinding extends ScreenBindingB {
    public long dirtyFlags = -1;

    public SimpleLayoutBinding(androidx.databinding.DataBindingComponent component, View root) {
        // One slot, holding the root ConstraintLayout at bindings[0].
        this(component, root, ViewDataBinding.mapBindings(component, root, 1, null, null));
    }

    // Views are mapped from the layout before the superclass is set up.
    private SimpleLayoutBinding(androidx.databinding.DataBindingComponent component, View root, Object[] bindings) {
        super(component, root);
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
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
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 2 is the only flag used. It keeps hasPendingBindings() true until executeBindings() clears it.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
