/*
 * Concrete binding for a screen with a toolbar, a title and an item list inside a root
 * ConstraintLayout; it has no variables and observes nothing. The constructor reads the views from
 * mapBindings, passes them to ToolbarLayoutBinding, clears the root's tag, stores this binding on
 * the root and calls invalidateAll. executeBindings then only clears the dirty flag, and
 * hasPendingBindings reports whether that pass is still due.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galnobex.R;

public final class ToolbarListBinding2 extends ToolbarLayoutBinding {
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        VIEW_IDS.put(R.id.toolbar, 1);
        VIEW_IDS.put(R.id.tvTitle, 2);
        VIEW_IDS.put(R.id.llItems, 3);
    }
    /**
     * -1 sets every bit, so a pass counts as pending from construction until the first
     * executeBindings.
     */
    public long mDirtyFlags = -1;

    public  ToolbarListBinding2(DataBindingComponent bindingComponent, View root) {
        // Four slots: 0 is the root ConstraintLayout, then toolbar, title and item list at 1, 2
        // and 3 as VIEW_IDS assigns them.
        // The superclass takes the item list first (bindings[3]), then the toolbar (bindings[1])
        // and the title (bindings[2]).
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, VIEW_IDS));
    }

    private ToolbarListBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (LinearLayout) bindings[3], (Toolbar) bindings[1], (TextView) bindings[2]);
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        constraintLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Called last, once every view is assigned, so the scheduled pass never sees a half-built
        // binding.
        invalidateAll();
    }


    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }

        requestRebind();
    }



    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    synchronized public final void executeBindings() {

        mDirtyFlags = 0;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is rejected with false.
        return false;
    }
}
