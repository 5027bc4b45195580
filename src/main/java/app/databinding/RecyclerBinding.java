/*
 * Binding for a layout made of a root ConstraintLayout, a RecyclerView and a Toolbar, the last two
 * passed up to RecyclerToolbarBinding2. It binds no variables; its only work is marking the
 * RecyclerView fixed-size. invalidateAll sets bit 0x1, and executeBindings applies
 * setHasFixedSize(true) whenever that bit is present and then clears the mask.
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

public final class RecyclerBinding extends RecyclerToolbarBinding2 {

    public static final SparseIntArray NO_ID2 = new SparseIntArray();
    static {
        // The Toolbar is found by id into slot 2; the RecyclerView in slot 1 is a tagged view, its
        // tag cleared in the constructor.
        NO_ID2.put(R.id.toolbar, 2);
    }
    public long mDirtyFlags = -1L;

    public RecyclerBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, NO_ID2));
    }

    private RecyclerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (RecyclerView) bindings[1], (Toolbar) bindings[2]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.recyclerView.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        if ((dirtyFlags & 0x1L) != 0) {
            // Tells the RecyclerView that adapter content changes do not alter its own size, so it
            // can skip a layout pass for them.
            this.recyclerView.setHasFixedSize(true);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change marks this binding dirty.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
