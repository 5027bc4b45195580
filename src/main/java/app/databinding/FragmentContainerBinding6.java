package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;
import androidx.fragment.app.FragmentContainerView;

/**
 * The layout has a single view, so bindings[0] is both the root and fragmentContainer, and no id
 * map is passed.
 */
public final class FragmentContainerBinding6 extends FragmentBaseBinding {

    public long dirtyFlags = -1L;

    public FragmentContainerBinding6( androidx.databinding.e_2 component, View view) {
        super(component, view, (FragmentContainerView) ViewDataBinding.l(component, view, 1, null, null)[0]);
        fragmentContainer.setTag(null);
        view.setTag(R.id.dataBinding, this);
        j();
    }

    @Override
    public final void e() {
        synchronized (this) {
            dirtyFlags = 0L;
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
            // e() only clears this, since nothing is bound.
            dirtyFlags = 1L;
        }
        p();
    }

    @Override
    public final boolean n(int _internalCallbackOtherObserverId,
                                   int _internalCallbackMessage,
                                   Object obj) {
        return false;
    }
}
