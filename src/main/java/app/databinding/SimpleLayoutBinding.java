package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

/**
 * Binding for a layout with no observed values. n() never reports a change, and e() only clears
 * the flags.
 */
public final class SimpleLayoutBinding extends ScreenBindingB {
    public long dirtyFlags = -1;

    public SimpleLayoutBinding(androidx.databinding.e_2 component, View root) {
        // One slot, holding the root ConstraintLayout at bindings[0].
        this(component, root, ViewDataBinding.l(component, root, 1, null, null));
    }

    // Views are mapped from the layout before the superclass is set up.
    private SimpleLayoutBinding(androidx.databinding.e_2 component, View root, Object[] bindings) {
        super(component, root);
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        j();
    }

    @Override
    public final void e() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean h() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void j() {
        synchronized (this) {
            // Bit 2 is the only flag used. It keeps h() true until e() clears it.
            this.dirtyFlags = 2;
        }
        p();
    }

    @Override
    public final boolean n(int localFieldId, int fieldId, Object obj) {
        return false;
    }
}
