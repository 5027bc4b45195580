/*
 * Binds a layout made of a root LinearLayout, a group-name TextView and a content LinearLayout,
 * with no data to push into them. The constructor maps the three slots, clears the root's tag,
 * registers the binding on the root and calls invalidateAll(), and the first executeBindings()
 * pass then only resets dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.galnobex.R;

/**
 * Has no variables or observed fields. executeBindings() only clears the flags, and onFieldChange() never marks anything.
 */
public final class GroupHeaderBinding extends EmptyBaseBinding2 {
    /**
     * Maps R.id.tvGroupName to slot 1 and R.id.llContent to slot 2; slot 0 holds the root.
     */
    public static final SparseIntArray viewIdIndexes;
    public long dirtyFlags = -1L;

    static {
        SparseIntArray sparse = new SparseIntArray();
        viewIdIndexes = sparse;
        sparse.put(R.id.tvGroupName, 1);
        viewIdIndexes.put(R.id.llContent, 2);
    }

    public GroupHeaderBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIdIndexes));
    }

    private GroupHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);

        LinearLayout llContent = (LinearLayout) bindings[2];
        TextView tvGroupName = (TextView) bindings[1];

        ((LinearLayout) bindings[0]).setTag(null);
        // Lets DataBindingUtil.getBinding(root) return this binding.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        boolean nz;
        synchronized (this) {
            nz = (this.dirtyFlags != 0L);
        }
        return nz;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 1 keeps hasPendingBindings() true until the first executeBindings() pass clears it.
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int index, Object obj, int id) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is accepted.
        return false;
    }
}
