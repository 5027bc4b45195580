/*
 * Binds a layout that holds a fragment container but has no variables and no observed data, so
 * binding only manages the dirty state. invalidateAll sets the single bit, and executeBindings
 * clears it without touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.galnobex.R;

public final class DaldaLixBinding extends PlainBinding3 {
    public static final SparseIntArray daldaLixIds = new SparseIntArray();
    static {
        daldaLixIds.put(R.id.fcvDaldaLix, 1);
    }
    
    /**
     * -1 marks work as pending until the constructor's invalidateAll sets the only used bit, 1.
     */
    public long dirtyFlags = -1L;

    public DaldaLixBinding(DataBindingComponent bindingComponent, View root) {
        // Two slots: the root at 0 and fcvDaldaLix at 1.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, daldaLixIds));
    }

    private DaldaLixBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        FragmentContainerView fragmentContainerView = (FragmentContainerView) bindings[1];
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Stores this binding on the root under the library's dataBinding key, so it can be found
        // from the view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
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
            // One bit is enough because there is nothing to select between; it only makes
            // hasPendingBindings true until the next execution.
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
            // There is nothing to apply, so clearing the flags under the lock is the whole bind,
            // and hasPendingBindings then returns false.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is accepted, so every call reports that nothing was set.
        return false;
    }
}
