package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.galnobex.R;

/**
 * Binding with no variables around a single navigation FrameLayout; binding passes only clear the
 * flags.
 */
public final class WukiCardVerificationBinding extends EmptyBinding4 {

    public static final SparseIntArray idViews = new SparseIntArray();

    static {
        // fcNavWukiCardVerification takes slot 1. Slot 0 is the root ConstraintLayout, giving 2
        // slots in all.
        idViews.put(R.id.fcNavWukiCardVerification, 1);
    }
    // dirty flags of pending bindings
    public long dirtyFlags = -1;

    public WukiCardVerificationBinding(@NonNull androidx.databinding.e_2 bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.l(bindingComponent, root, 2, null, idViews));
    }

    private WukiCardVerificationBinding(@NonNull androidx.databinding.e_2 bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root);
        FrameLayout navigationContainer = (FrameLayout) bindings[1];
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        j();
    }

    @Override
    public final void e() {
        synchronized (this) {
            // There is nothing to bind. After this, h() reports false until j() sets bit 1 again.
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
