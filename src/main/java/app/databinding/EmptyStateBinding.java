package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

/**
 * A layout with no bound values: the only flag is the initial bit 2, and e() just clears it.
 */
public final class EmptyStateBinding extends PlainBinding2 {

    public long dirtyFlags;

    public EmptyStateBinding(androidx.databinding.e_2 bindingComponent, View view) {
        // One slot, the root at index 0. No includes and no id map are needed.
        Object[] objArr = ViewDataBinding.l(bindingComponent, view, 1, null, null);
        super(bindingComponent, view);
        this.dirtyFlags = -1L;
        ((ConstraintLayout) objArr[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        j();
    }

    @Override
    public void e() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean h() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void j() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        p();
    }

    @Override
    public boolean n(int index, int fieldId, Object object) {
        // There are no observed fields, so no change is ever accepted.
        return false;
    }

}
