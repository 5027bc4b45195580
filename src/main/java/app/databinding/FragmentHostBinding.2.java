package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;
import androidx.fragment.app.FragmentContainerView;

public final class FragmentHostBinding extends FragmentHostBindingBase {
    public long mDirtyFlags = -1L;

    public FragmentHostBinding(androidx.databinding.e_2 bindingComponent, View rootView) {
        // The layout has one bound view, the FragmentContainerView at index 0, which is handed to
        // the base class.
        super(bindingComponent, rootView, (FragmentContainerView) ViewDataBinding.l(bindingComponent, rootView, 1, null, null)[0]);
        this.fragmentContainer.setTag(null);
        rootView.setTag(R.id.dataBinding, this);
        j();
    }

    @Override
    public final void j() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        p();
    }

    @Override
    public final boolean h() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final boolean n(int localSourceId, int actualFieldId, Object localModel) {
        return false;
    }

    @Override
    public final void e() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }
}
