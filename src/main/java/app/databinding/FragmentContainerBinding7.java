/*
 * Concrete binding for a ConstraintLayout layout with no variables and no observed fields.
 * Construction maps the views, clears the root's tag, tags the root with this binding and
 * schedules a full rebind; each later pass only clears the dirty flag, so the binding never
 * changes a view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galnobex.R;

public final class FragmentContainerBinding7 extends EmptyBaseBinding3 {

    public static final SparseIntArray VIEW_INDEXES;

    public long dirtyFlags = ((long) -1);

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_INDEXES = sparseIntArray;
        // fcNavVignettes is found by id and placed in slot 1; slot 0 is the root.
        sparseIntArray.put(R.id.fcNavVignettes, 1);
    }

    public FragmentContainerBinding7(DataBindingComponent dataBindingComponent, View view) {
        // The superclass takes no views, so the array mapped next is used only to reach the root
        // and clear its tag.
        super(dataBindingComponent, view);

        ((ConstraintLayout) ViewDataBinding.mapBindings(dataBindingComponent, view, 2, null, VIEW_INDEXES)[0]).setTag((Object) null);
        // DataBindingUtil.getBinding(view) reads this tag to return the binding.
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
