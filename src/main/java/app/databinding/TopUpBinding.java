/*
 * Binds the top-up screen. mapBindings fills six slots, and the toolbar, a container layout, the
 * tab layout and the view pager are passed to TabToolbarBinding. The indicator view is read from
 * its slot but not passed upward. The dirty-flag methods follow the framework's rebind cycle with
 * nothing observed, so a rebind only clears the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.galnobex.R;
import com.galnobex.ui.customview.toolbar.TransparentToolbar;

public final class TopUpBinding extends TabToolbarBinding  {

    /**
     * The five ids take slots 1 to 5 and the root takes slot 0, giving the count of 6 passed to
     * mapBindings.
     */
    public static final SparseIntArray VIEW_INDEX_MAP = new SparseIntArray();
    static {
        VIEW_INDEX_MAP.put(R.id.toolbar, 1);
        VIEW_INDEX_MAP.put(R.id.relLayout, 2);
        VIEW_INDEX_MAP.put(R.id.tabLayout, 3);
        VIEW_INDEX_MAP.put(R.id.indicator, 4);
        VIEW_INDEX_MAP.put(R.id.vpTopUpScreens, 5);
    }

    /**
     * Starts with every bit set. The constructor's invalidateAll sets it to 1, and executeBindings
     * sets it to 0.
     */
    public long mDirtyFlags = -1L;

    public TopUpBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, VIEW_INDEX_MAP));
    }

    private TopUpBinding(DataBindingComponent bindingComponent, View root, Object[] components) {
        // The arguments follow the superclass's parameter order, not slot order. For example, slot
        // 2 goes first and slot 1 goes third.
        super(

        bindingComponent,
                root,
                (ConstraintLayout) components[2],
                (TabLayout) components[3],
                (TransparentToolbar) components[1],
                (ViewPager) components[5]);
        // View mapped from the layout but not kept as a field
        View indicatorView = (View) components[4];
        ((ConstraintLayout) components[0]).setTag(null);
        // Lets the framework find this binding again from the root view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Marks the binding dirty so the first rebind is scheduled.
        this.invalidateAll();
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
            // Any nonzero flag means executeBindings has not yet run since the last invalidation.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change triggers a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // No expressions are bound, so the pass only clears the flag under the same lock as
            // invalidateAll.
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id because the layout has no variables.
        return false;
    }
}
