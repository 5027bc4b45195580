/*
 * Binds the bank account card layout. The public constructor walks the inflated view tree once
 * with mapBindings. The private constructor passes the more button and the two text views up to
 * ViewBindingBase. The dirty-flag methods let the binding framework schedule rebinds and run them.
 * No variable or observable is bound here, so a rebind only clears the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galnobex.R;

public final class BankAccountCardBinding extends ViewBindingBase  {

    /**
     * Maps each view id to its slot in the array that mapBindings returns. Slot 0 is taken by the
     * root card, so the count passed is 5.
     */
    public static final SparseIntArray VIEW_INDEX_MAP = new SparseIntArray();
    static {
        VIEW_INDEX_MAP.put(R.id.btnMore, 1);
        VIEW_INDEX_MAP.put(R.id.imgLogo, 2);
        VIEW_INDEX_MAP.put(R.id.tvName, 3);
        VIEW_INDEX_MAP.put(R.id.tvBankAccNumber, 4);
    }

    /**
     * Every bit starts set. The constructor's invalidateAll narrows the value to 1, and
     * executeBindings resets it to 0.
     */
    public long mDirtyFlags = -1L;

    public BankAccountCardBinding(DataBindingComponent bindingComponent, View root) {
        // Walks the tree once, so every view below is found by slot index rather than by a
        // separate lookup.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, VIEW_INDEX_MAP));
    }

    private BankAccountCardBinding(DataBindingComponent bindingComponent, View root, Object[] components) {
        super(

        bindingComponent,
                root,
                (ImageButton) components[1],
                (AppCompatTextView) components[4],
                (AppCompatTextView) components[3]);
        // View mapped from the layout but not kept as a field
        ImageView logoView = (ImageView) components[2];
        ((CardView) components[0]).setTag(null);
        // Tagging the root with this binding lets the framework find the binding again from the
        // view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Marks the binding dirty and requests the first rebind.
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
            // Stays true from invalidateAll until executeBindings clears the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered, so no field change ever needs a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id because the layout declares no variables.
        return false;
    }
}
