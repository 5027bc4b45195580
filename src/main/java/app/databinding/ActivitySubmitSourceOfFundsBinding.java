/*
 * Binds a layout whose only mapped view is a fragment container, with no variables and no observed
 * fields, so a rebind does nothing but clear its dirty flag.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;
import androidx.fragment.app.FragmentContainerView;

public final class ActivitySubmitSourceOfFundsBinding extends FragmentHostBinding {
    public long dirtyFlags;

    public ActivitySubmitSourceOfFundsBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings is asked for one view slot, and slot 0 holds the FragmentContainerView
        // passed up to the superclass.
        super(bindingComponent, root, (FragmentContainerView) ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null)[0]);
        // -1 marks everything dirty until invalidateAll narrows it to the single full-rebind bit
        // 1.
        this.dirtyFlags = -1L;
        this.fragmentContainer.setTag(null);
        // Tagging the root with this binding lets the data binding library find it again from the
        // view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is accepted, so every call reports false.
        return false;
    }
}
