/*
 * Binds a ConstraintLayout row with a label, a value with an icon, and a barrier, and passes the
 * icon and the two text views to IconTextBinding. No variables or observed fields exist, so passes
 * only reset the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galnobex.R;

public final class ValueRowBinding extends IconTextBinding {

    public static final SparseIntArray VIEW_INDEXES;

    public long dirtyFlags = ((long) -1);

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_INDEXES = sparseIntArray;
        // All four are found by id; barrierValue takes slot 2 but is not passed to the base class.
        sparseIntArray.put(R.id.tvLabel, 1);
        VIEW_INDEXES.put(R.id.barrierValue, 2);
        VIEW_INDEXES.put(R.id.ivValueIcon, 3);
        VIEW_INDEXES.put(R.id.tvValue, 4);
    }

    public ValueRowBinding(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 5, null, VIEW_INDEXES));
    }

    private ValueRowBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Order is icon (slot 3), label (slot 1), value (slot 4).
        super(dataBindingComponent, view, (ImageView) bindings[3], (TextView) bindings[1], (TextView) bindings[4]);
        ((ConstraintLayout) bindings[0]).setTag((Object) null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Replaces the initial all-ones flags with 1 and posts the first pass.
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
        // Never marks anything dirty, since no observable is registered.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
