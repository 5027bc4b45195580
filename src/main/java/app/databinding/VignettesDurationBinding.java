/*
 * Binds a toolbar and a RecyclerView under a ConstraintLayout, without any variables.
 * invalidateAll raises a dirty flag and requests a rebind, executeBindings only clears it, and
 * setLoading does nothing, so no binding pass writes to the views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galnobex.R;

public final class VignettesDurationBinding extends RecyclerBinding2 {
    public static final SparseIntArray sViewsWithIds;
    public long pendingFlags;

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.pendingFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.pendingFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // This assignment replaces the constructor's -1; the value matters only as nonzero for
            // hasPendingBindings.
            this.pendingFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Overrides the base hook with no effect, because no loading state is bound in this layout.
     */
    @Override
    public final void setLoading() {
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.rvVignettesDuration, 2);
    }

    public VignettesDurationBinding(DataBindingComponent bindings, View root) {
        // There are three slots: 0 is the root, 1 the toolbar and 2 the list, as mapped by
        // sViewsWithIds.
        this(bindings, root, ViewDataBinding.mapBindings(bindings, root, 3, null, sViewsWithIds));
    }

    private VignettesDurationBinding(DataBindingComponent bindings, View root, Object[] views) {
        super(bindings, root, (RecyclerView) views[2], (Toolbar) views[1]);
        this.pendingFlags = -1L;
        ((ConstraintLayout) views[0]).setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
