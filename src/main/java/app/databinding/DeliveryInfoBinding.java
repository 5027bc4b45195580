/*
 * Binds a static delivery-info layout that has no variables or observed values. It maps five view
 * slots, passes the got-it button from slot 4 to its superclass and keeps only the dirty-flag
 * bookkeeping.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.galnobex.R;

public final class DeliveryInfoBinding extends SingleButtonBinding {

    public long dirtyFlags;
    public static final SparseIntArray viewIdMap;
    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdMap = sparseIntArray;
        sparseIntArray.put(R.id.toolbar, 1);
        sparseIntArray.put(R.id.ivDelivery, 2);
        sparseIntArray.put(R.id.tvLabel, 3);
        sparseIntArray.put(R.id.btnGotIt, 4);
    }

    public DeliveryInfoBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // The five slots are the root at 0 plus the four ids from viewIdMap. None of these views
        // gets a binding expression.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, null, viewIdMap));
    }

    private DeliveryInfoBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] objArr) {
        super(bindingComponent, view, (Button) objArr[4]);
        // invalidateAll() replaces this -1 at the end of the constructor.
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
        // Returns true only between an invalidateAll() and the next executeBindings(), since
        // nothing else sets a flag.
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This single bit is cleared by executeBindings() without updating any view. onFieldChange() never sets it.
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
        // Returns false for every id, so no variable can be set on this binding.
        return false;
    }
}
