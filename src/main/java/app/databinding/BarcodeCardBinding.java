package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.galnobex.R;

/**
 * Binding with no variables for a barcode card. The image and code text are handed to the parent,
 * and binding passes only clear the flags.
 */
public final class BarcodeCardBinding extends ImageTextBaseBinding {

    public static final SparseIntArray idViews = new SparseIntArray();

    static {
        // ivCardBarcode takes slot 1 and tvCardBarcodeCode slot 2, the order the constructor
        // passes them to the parent. Slot 0 is the root LinearLayout.
        idViews.put(R.id.ivCardBarcode, 1);
        idViews.put(R.id.tvCardBarcodeCode, 2);
    }
    // dirty flags of pending bindings
    public long dirtyFlags = -1;

    public BarcodeCardBinding(@NonNull androidx.databinding.e_2 bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.l(bindingComponent, root, 3, null, idViews));
    }

    private BarcodeCardBinding(@NonNull androidx.databinding.e_2 bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, (ImageView) bindings[1], (TextView) bindings[2]);
        ((LinearLayout) bindings[0]).setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        j();
    }

    @Override
    public final void e() {
        synchronized (this) {
            // There is nothing to bind. h() then reports false until j() runs again.
            dirtyFlags = 0;
        }
    }

    @Override
    public final boolean h() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void j() {
        synchronized (this) {
            dirtyFlags = 0x01L;
        }
        p();
    }

    @Override
    public final boolean n(int localFieldId, int fieldId, Object dataObject) {
        // No observed fields: this always returns false.
        return false;
    }

}
