/*
 * Binding for a layout whose only mapped id is the KYC navigation host view. It binds no
 * variables, so executeBindings just clears the dirty mask and invalidateAll only marks one bit
 * and requests a rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galnobex.R;

public final class KycNavBinding extends BaseBinding3 {
    /**
     * Puts the fcNavKyc view in slot 1 of the two-slot array that mapBindings fills; slot 0 is the
     * root layout.
     */
    public static final SparseIntArray viewIds;
    public long dirtyFlags;
    static {
        viewIds = new SparseIntArray();

        viewIds.put(R.id.fcNavKyc, 1);
    }

    public KycNavBinding(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 2, null, KycNavBinding.viewIds));
    }

    // Takes the views mapped by the public constructor before the base class is set up.
    private KycNavBinding(DataBindingComponent component, View root, Object[] views) {
        super(component, root);
        // -1 marks every bit dirty until invalidateAll, at the end of the constructor, sets the
        // mask to 1.
        this.dirtyFlags = -1L;
        ((ConstraintLayout) views[0]).setTag(null);
        root.setTag (androidx.databinding.library.R.id.dataBinding, this);
        this.invalidateAll();
    }


    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Nothing is bound, so clearing the mask is all a pass does, and hasPendingBindings
            // then returns false.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if(this.dirtyFlags == 0) {
                return false;
            }
        }

        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 1;
        }

        this.requestRebind();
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
