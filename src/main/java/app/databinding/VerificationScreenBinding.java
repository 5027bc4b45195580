package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.galnobex.R;

/**
 * Binds a toolbar plus an included verification view. The included header binding is the only
 * field this class observes.
 */
public final class VerificationScreenBinding extends ToolbarContentBinding2 {
    public static final ViewDataBinding.e_2 sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        sIncludes = new ViewDataBinding.e_2(3);
        // Pairs slot 1 of the root with layout_verification_view, which is why bindings[1] is cast
        // to VerificationViewBinding.
        sIncludes.a(0, new int[]{1}, new int[]{R.layout.layout_verification_view}, new String[]{"layout_verification_view"});
        sViewsWithIds = new SparseIntArray();
        // The toolbar takes slot 2, so 3 slots are requested in the constructor.
        sViewsWithIds.put(R.id.toolbar, 2);
    }

    public VerificationScreenBinding(androidx.databinding.e_2 bindingComponent, View root) {
        Object[] bindings = ViewDataBinding.l(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        super(bindingComponent, root, (VerificationViewBinding) bindings[1], (Toolbar) bindings[2]);
        this.mDirtyFlags = -1;
        ViewDataBinding header = this.header;
        if (header != null) {
            header.p = this;
        }
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        j();
    }

    @Override
    public final boolean h() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // The screen counts as dirty while its header is. The header must be non-null here and in
        // j, s and e, since none of them check it.
        if (this.header.h()) {
            return true;
        }
        return false;
    }

    @Override
    public final void j() {
        synchronized (this) {
            // Bit 2 is the full rebind; bit 1 marks a header change.
            this.mDirtyFlags = 2;
        }
        this.header.j();
        p();
    }

    @Override
    public final void s(androidx.lifecycle.e0_2 lifecycleOwner) {
        super.s(lifecycleOwner);
        this.header.s(lifecycleOwner);
    }

    @Override
    public final boolean n(int localFieldId, int fieldId, Object object) {
        switch (localFieldId) {
            case 0 :
                return onChangeHeader((VerificationViewBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeHeader(VerificationViewBinding header, int fieldId) {
        // Only field 0 of the header sets bit 1. Other field ids leave the flags alone and return
        // false.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public final void e() {
        // e never tests bit 1; that bit only keeps h() true until this point.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
        this.header.f();
    }
}
