/*
 * Data binding for a layout whose ConstraintLayout root holds a card image and a card name text.
 * It binds no variables, so its dirty flag only records that an initial pass is due, and
 * executeBindings clears it without touching any view. The constructor maps the views, clears the
 * root's tag, tags the root with this binding and schedules that first pass.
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

public final class CardNameBinding extends IconLabelBinding
{
    /**
     * Maps the ivCard and tvCardName ids to slots 1 and 2 of the array that mapBindings fills;
     * slot 0 is the root.
     */
    public static final SparseIntArray sViewIds;
    public long mDirtyFlags;
    
    static {
        (sViewIds = new SparseIntArray()).put(R.id.ivCard, 1);
        CardNameBinding.sViewIds.put(R.id.tvCardName, 2);
    }
    
    public CardNameBinding(final DataBindingComponent bindingComponent, final View view) {
        // Three slots cover the root plus the two views found by id.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, null, CardNameBinding.sViewIds));
    }
    
    private CardNameBinding(final DataBindingComponent bindingComponent, final View view, final Object[] array) {
        super(bindingComponent, view, (ImageView)array[1], (TextView)array[2]);
        // The -1 is overwritten by invalidateAll below with the single initial bit.
        this.mDirtyFlags = -1L;
        ((ConstraintLayout)array[0]).setTag((Object)null);
        // Storing this binding as the root's data binding tag lets the library look the binding up
        // again from the view.
        view.setTag(androidx.databinding.library.R.id.dataBinding, (Object)this);
        this.invalidateAll();
    }
    
    @Override
    public final void executeBindings() {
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
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }
    
    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // No observables are registered, so no field change ever asks for a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
