/*
 * Binding whose only view is a fragment container at the root, handed to
 * FragmentContainerBinding5; with no variables or observed fields, each rebind just clears one
 * dirty bit.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;
import androidx.fragment.app.FragmentContainerView;

public final class SingleFragmentBinding extends FragmentContainerBinding5 {
    public long mDirtyFlags = -1L;

    public SingleFragmentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // One slot and no id table, so index 0 is the root-tagged view, cast to
        // FragmentContainerView.
        super(bindingComponent, root, (FragmentContainerView) ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null)[0]);
        this.container.setTag(null);
        // The dataBinding tag on the root lets DataBindingUtil.getBinding return this instance
        // later.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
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
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
