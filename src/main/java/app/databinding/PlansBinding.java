/*
 * Concrete binding for a screen with a toolbar, a ViewPager and a TabLayout under a
 * ConstraintLayout root; the toolbar and the pager are passed to the superclass. There are no
 * variables, so the dirty flag only records a pending rebind, and executeBindings simply clears
 * it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.galnobex.R;

public final class PlansBinding extends ToolbarViewPagerBinding {

    /**
     * Slots 1 to 3 hold the toolbar, the pager and the tabs, found by id; slot 0 is the root.
     */
    public static final SparseIntArray idIndexes;

    static {
        idIndexes = new SparseIntArray();
        idIndexes.put(R.id.toolbar, 1);
        idIndexes.put(R.id.vpPlans, 2);
        idIndexes.put(R.id.tlPlans, 3);
    }

    public long mDirtyFlags = -1L;

    public PlansBinding(@NonNull DataBindingComponent component, @NonNull View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 4, null, idIndexes));
    }

    private PlansBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, (Toolbar) bindings[1], (ViewPager) bindings[2]);
        final TabLayout tlPlans = (TabLayout) bindings[3];
        final ConstraintLayout rootToolbar = (ConstraintLayout) bindings[0];
        // Removes the layout tag from the root once mapping is complete.
        rootToolbar.setTag(null);
        // Stores this binding on the root under the dataBinding tag, for later lookup from the
        // view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // hasPendingBindings treats any non-zero value as pending, so this bit only has to be
            // non-zero.
            mDirtyFlags = 0x2L;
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
    public final boolean onFieldChange(final int localFieldId, final Object _other, final int _fieldId) {
        return false;
    }


    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
