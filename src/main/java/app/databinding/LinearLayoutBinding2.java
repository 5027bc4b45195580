/*
 * Binding for a layout rooted in a LinearLayout with no id-mapped views, no variables and no
 * observed data. The lifecycle only sets and clears one dirty bit, so views are never changed.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

public final class LinearLayoutBinding2 extends EmptyBinding5 {

    /**
     * -1 keeps the binding pending until invalidateAll sets the single bit.
     */
    public long dirtyFlags = -1L;

    public LinearLayoutBinding2(DataBindingComponent bindingComponent, View root) {
        // One slot for the root, and a null id table because no child view is looked up.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null));
    }

    private LinearLayoutBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        ((LinearLayout) bindings[0]).setTag(null);
        // Stores this binding on the root under the dataBinding key so the view can lead back to
        // it.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override

    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override

    public boolean onFieldChange(int localFieldId, Object object, int sourceId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // There are no views to update, so execution only resets the flags under the lock.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
