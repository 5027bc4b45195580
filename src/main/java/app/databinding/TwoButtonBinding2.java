/*
 * Binds a layout with a primary and a secondary button and no bound values. The buttons from slots
 * 1 and 2 go to the superclass, and the methods only keep the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.galnobex.R;

public final class TwoButtonBinding2 extends TwoButtonBinding {

    public long dirtyFlags;
    public static final SparseIntArray viewIdMap;
    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdMap = sparseIntArray;
        sparseIntArray.put(R.id.btnPrimary, 1);
        sparseIntArray.put(R.id.btnSecondary, 2);
    }

    public TwoButtonBinding2(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // Three slots: the root ConstraintLayout at 0 and the two buttons placed by viewIdMap.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, null, viewIdMap));
    }

    private TwoButtonBinding2(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] objArr) {
        super(bindingComponent, view, (Button) objArr[1], (Button) objArr[2]);
        // invalidateAll() overwrites this at the end of the constructor.
        this.dirtyFlags = -1L;
        ((ConstraintLayout) objArr[0]).setTag(null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true only from invalidateAll() until the next executeBindings().
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is the only bit used. executeBindings() clears it without touching any view, and onFieldChange() never
            // sets anything.
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int index, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is rejected, so nothing can be bound through setVariable().
        return false;
    }
}
