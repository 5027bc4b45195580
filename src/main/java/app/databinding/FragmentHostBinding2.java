/*
 * Binding whose only view is a fragment container at the layout root, with no variables or
 * observed fields, so each rebind only clears one dirty bit.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;
import androidx.fragment.app.FragmentContainerView;

public final class FragmentHostBinding2 extends FragmentHostBinding {
    public long mDirtyFlags = -1L;

    public FragmentHostBinding2(androidx.databinding.DataBindingComponent bindingComponent, View rootView) {
        // With one slot and no id table, mapBindings returns only the root-tagged view at index 0,
        // which is passed up as the fragment container.
        super(bindingComponent, rootView, (FragmentContainerView) ViewDataBinding.mapBindings(bindingComponent, rootView, 1, null, null)[0]);
        this.fragmentContainer.setTag(null);
        rootView.setTag(R.id.dataBinding, this);
        // Starting dirty keeps hasPendingBindings true until the first executeBindings.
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
    public final boolean onFieldChange(int localSourceId, Object localModel, int actualFieldId) {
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
