/*
 * Data binding for a layout with one FrameLayout slot and no variables or observed fields, so its
 * rebind pass applies nothing and only clears the pending flag that invalidateAll() sets.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galnobex.R;

public final class ContainerBinding extends SimpleBinding {
    public static final SparseIntArray sViewsWithIds;
    /**
     * Starts with every bit set; the constructor's invalidateAll() lowers it to 1, and
     * executeBindings() brings it to 0.
     */
    public long dirtyFlags = -1L;

    static {
        SparseIntArray sparseIntArray =  new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.flContainer, 1);
    }

    public ContainerBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a two-slot array; sViewsWithIds puts flContainer at index 1, while
        // index 0 is the FrameLayout cast in the next constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private ContainerBinding(DataBindingComponent bindingComponent, View root, Object[] co) {
        super(bindingComponent, root);
        ((FrameLayout) co[0]).setTag(null);
        // Registering this binding on the root lets data binding look it up from the view later.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void executeBindings() {
        // Nothing to apply. Clearing the flags keeps hasPendingBindings() returning false until invalidateAll() runs again.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, java.lang.Object object, int fieldId) {
        // With no observables and no variables, every change and every variable id is reported as
        // unhandled.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
