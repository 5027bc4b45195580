/*
 * Binding for a layout whose root ConstraintLayout hosts one FragmentContainerView. It binds no
 * variables, so executeBindings only clears the pending flag. mapBindings fills two slots: the
 * root at 0 and the container at 1, found through viewIds.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.galnobex.R;

public final class FragmentCardBinding extends EmptyBinding3 {

    public static final SparseIntArray viewIds;

    /**
     * Starts at -1, with all bits set, so the object reads as pending even before the constructor
     * finishes.
     */
    public long dirtyFlags = -1L;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.fcvOrderPhysicalCard, 1);
    }

    public FragmentCardBinding(androidx.databinding.DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 2, null, viewIds));
    }

    private FragmentCardBinding(androidx.databinding.DataBindingComponent component, View view, Object[] bindings) {
        super(component, view);
        // Cast only. The FragmentContainerView reference is dropped when the constructor returns,
        // so this binding exposes no field for it.
        FragmentContainerView orderPhysicalCardContainer = (FragmentContainerView) bindings[1];
        ((ConstraintLayout) bindings[0]).setTag(null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // dirtyFlags becomes 1, so hasPendingBindings() is true until executeBindings() resets it.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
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
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int position, Object payload, int positionStart) {
        // No slot is registered, so every change callback is declined.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
