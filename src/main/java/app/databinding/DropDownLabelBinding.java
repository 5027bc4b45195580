/*
 * Concrete binding for a layout with a single drop-down label; it declares no variables and
 * observes nothing. The constructor maps the views, tags the root with this binding and calls
 * invalidateAll. executeBindings then only clears the dirty flag, so a bind pass changes no view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galnobex.R;

public final  class DropDownLabelBinding extends SimpleBinding2 {
    /**
     * Maps the label's view id to slot 1 of the array that mapBindings returns; slot 0 holds the
     * root layout.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        VIEW_IDS.put(R.id.txtDropDownLabel, 1);
    }
    /**
     * Starts with every bit set, so hasPendingBindings reports true even before the constructor's
     * invalidateAll replaces the value with 1.
     */
    public long mDirtyFlags = -1;

    public  DropDownLabelBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, VIEW_IDS));
    }

    private DropDownLabelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        TextView label = (TextView) bindings[1];
        ConstraintLayout root0 = (ConstraintLayout) bindings[0];
        // Clears the tag that the layout put on the root view, now that mapBindings has read it.
        root0.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    synchronized public final void executeBindings() {

        mDirtyFlags = 0;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }

        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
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
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
