/*
 * Concrete binding for a layout whose only mapped view is a FrameLayout navigation container; it
 * has no variables or observed fields. The constructor maps two slots, clears the root's binding
 * tag, stores itself on the root and calls invalidateAll. That call sets bit 0x01 and requests the
 * rebind that clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.galnobex.R;

public final class WukiCardVerificationBinding extends EmptyBinding4 {

    /**
     * One id, mapped to slot 1; slot 0 is the root ConstraintLayout.
     */
    public static final SparseIntArray idViews = new SparseIntArray();

    static {
        idViews.put(R.id.fcNavWukiCardVerification, 1);
    }
    // dirty flags of pending bindings
    public long dirtyFlags = -1;

    public WukiCardVerificationBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, idViews));
    }

    private WukiCardVerificationBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // The base takes only the component and the root, so no view is passed up.
        super(bindingComponent, root);
        FrameLayout navigationContainer = (FrameLayout) bindings[1];
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // There is nothing to bind. After this, hasPendingBindings() reports false until invalidateAll() sets bit 1 again.
            dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x01L;
        }
        requestRebind();
    }

    /**
     * There are no observed fields, so this never marks the binding dirty.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object dataObject, int fieldId) {
        return false;
    }

    /**
     * Every variable id is rejected with false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
