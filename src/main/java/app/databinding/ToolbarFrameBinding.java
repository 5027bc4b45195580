/*
 * Data binding for a layout with a toolbar and a frame container that has no bound variables, so a
 * binding pass only clears its dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.galnobex.R;

public final class ToolbarFrameBinding extends ToolbarBinding3 {
    /**
     * Maps view ids to slots in the array built by mapBindings(). Slot 0 is the root ConstraintLayout, 1 the
     * toolbar, 2 the container, so the array size of 3 must cover index 2.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Only bit 1 is used, set by invalidateAll and cleared by executeBindings.
     */
    public long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        ToolbarFrameBinding.sViewsWithIds.put(R.id.toolbar, 1);
        ToolbarFrameBinding.sViewsWithIds.put(R.id.flContainer, 2);
    }

    public ToolbarFrameBinding(final androidx.databinding.DataBindingComponent dataBindingComponent, final View view) {
        // mapBindings returns a 3-slot array of the views found in the inflated tree.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 3, null, ToolbarFrameBinding.sViewsWithIds));
    }

    private ToolbarFrameBinding(final androidx.databinding.DataBindingComponent dataBindingComponent, final View view, final Object[] array) {
        // Only the toolbar from slot 1 goes to the superclass.
        super(dataBindingComponent, view, (Toolbar) array[1]);
        final FrameLayout container = (FrameLayout) array[2];
        // Starts with every bit set. invalidateAll() below then replaces this with the single bit 1.
        this.mDirtyFlags = -1L;
        ((ConstraintLayout) array[0]).setTag((Object) null);
        // Stores this binding on the root under the dataBinding id so DataBindingUtil can find it
        // from the view.
        view.setTag(androidx.databinding.library.R.id.dataBinding, (Object) this);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // Nothing to apply; clearing the flag ends the pending state.
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Sets the single bit, so hasPendingBindings stays true until the next
            // executeBindings.
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int n, final Object o, final int n2) {
        // No fields are observed, so no change ever marks this binding dirty.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, so no variable can be set through it.
        return false;
    }
}
