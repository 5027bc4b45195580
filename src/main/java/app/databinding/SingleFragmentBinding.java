package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;
import androidx.fragment.app.FragmentContainerView;

public final class SingleFragmentBinding extends SingleFragmentBindingBase {
    public long mDirtyFlags = -1L;

    public SingleFragmentBinding(androidx.databinding.e_2 bindingComponent, View root) {
        // The only bound view is the FragmentContainerView at index 0. Its tag is cleared before
        // the root is tagged with this binding.
        super(bindingComponent, root, (FragmentContainerView) ViewDataBinding.l(bindingComponent, root, 1, null, null)[0]);
        this.container.setTag(null);
        root.setTag(R.id.dataBinding, this);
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
    public final boolean n(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public final void e() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }
}
