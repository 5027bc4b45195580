/*
 * Concrete binding for a layout that holds a toolbar and a fragment container and has no
 * variables. The constructor maps the views, hands the toolbar to the base class, tags the root
 * with this binding and calls invalidateAll. executeBindings only clears the flag that call sets.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.galnobex.R;

public final class ToolbarReferralBinding extends ToolbarBinding4 {

    /**
     * The ids map to slots 1 and 2 of the mapBindings array; slot 0 is the root ConstraintLayout.
     */
    public static final SparseIntArray idViews = new SparseIntArray();

    static {
        idViews.put(R.id.toolbar, 1);
        idViews.put(R.id.fcvReferralCode, 2);
    }
    // dirty flags of pending bindings
    public long dirtyFlags = -1;

    public ToolbarReferralBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots are needed: the root, the toolbar and the fragment container.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, idViews));
    }

    private ToolbarReferralBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, (Toolbar) bindings[1]);
        FragmentContainerView referralCodeContainer = (FragmentContainerView) bindings[2];
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Lets the binding be found again from the root view through the library's dataBinding
        // tag.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // There is nothing to bind. Clearing makes hasPendingBindings() report false until the next invalidateAll().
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
     * There are no observed fields, so no change ever marks this binding dirty.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object dataObject, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
