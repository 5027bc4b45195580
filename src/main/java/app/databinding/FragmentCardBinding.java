package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.galnobex.R;

/**
 * Binds no variables. The container for fcvOrderPhysicalCard is read from bindings index 1 but
 * kept only in a local.
 */
public final class FragmentCardBinding extends EmptyBinding3 {

    public static final SparseIntArray viewIds;

    public long dirtyFlags = -1L;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.fcvOrderPhysicalCard, 1);
    }

    public FragmentCardBinding(androidx.databinding.e_2 component, View view) {
        // A count of 2 covers the root at index 0 and the container at index 1.
        this(component, view, ViewDataBinding.l(component, view, 2, null, viewIds));
    }

    private FragmentCardBinding(androidx.databinding.e_2 component, View view, Object[] bindings) {
        super(component, view);
        FragmentContainerView orderPhysicalCardContainer = (FragmentContainerView) bindings[1];
        ((ConstraintLayout) bindings[0]).setTag(null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // dirtyFlags becomes 1, so h() is true until e() resets it.
        j();
    }

    @Override
    public final void e() {
        synchronized (this) {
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
            dirtyFlags = 1;
        }
        p();
    }

    @Override
    public final boolean n(int position, int positionStart, Object payload) {
        return false;
    }
}
