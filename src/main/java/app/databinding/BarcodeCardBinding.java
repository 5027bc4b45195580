/*
 * Concrete binding for a layout with an image view and a text view and no bound variables. The
 * constructor maps the views, clears the root's binding tag, registers itself on the root and
 * calls invalidateAll, which sets bit 0x01 and requests a rebind. executeBindings then only clears
 * the flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.galnobex.R;

public final class BarcodeCardBinding extends ImageTextBaseBinding {

    /**
     * Maps view ids to slots in the array that mapBindings fills; slot 0 holds the root
     * LinearLayout.
     */
    public static final SparseIntArray idViews = new SparseIntArray();

    static {
        idViews.put(R.id.ivCardBarcode, 1);
        idViews.put(R.id.tvCardBarcodeCode, 2);
    }
    // dirty flags of pending bindings
    public long dirtyFlags = -1;

    public BarcodeCardBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots are needed: the root plus the two ids mapped above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, idViews));
    }

    private BarcodeCardBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, (ImageView) bindings[1], (TextView) bindings[2]);
        ((LinearLayout) bindings[0]).setTag(null);
        // Stores this binding on the root under the library's dataBinding tag, so the binding can
        // be looked up again from the view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // There is nothing to bind. hasPendingBindings() then reports false until invalidateAll() runs again.
            dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x01L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object dataObject, int fieldId) {
        return false;
    }

    /**
     * The layout declares no variables, so every id returns false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
