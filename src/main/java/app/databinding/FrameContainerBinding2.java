/*
 * Concrete binding for a layout whose only view is a root FrameLayout, which is passed to
 * FrameBinding3. It has no variables and observes nothing, so a bind pass only resets the dirty
 * flag that invalidateAll set in the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

public final  class FrameContainerBinding2 extends FrameBinding3 {
    public long mDirtyFlags = -1;

    public  FrameContainerBinding2(DataBindingComponent bindingComponent, View root) {
        // One slot and no id table: the only mapped view is the root frame at slot 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null));
    }

    private FrameContainerBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (FrameLayout) bindings[0]);

        frameLayout.setTag(null);
        // Storing the binding under the dataBinding tag lets the library find it again from the
        // root view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    synchronized  public final void executeBindings() {

        mDirtyFlags = 0;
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
