/*
 * Concrete binding for a layout whose root is a single FragmentContainerView, which is passed to
 * the parent as fragmentContainer. No variables or observers are involved. The constructor maps
 * one view, clears its tag, tags the root with this binding and calls invalidateAll. After that,
 * executeBindings only resets the flag.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;
import androidx.fragment.app.FragmentContainerView;

public final class FragmentContainerBinding6 extends FragmentContainerBinding4 {

    public long dirtyFlags = -1L;

    public FragmentContainerBinding6( androidx.databinding.DataBindingComponent component, View view) {
        // mapBindings with size 1 returns only the root, so index 0 is the container itself.
        super(component, view, (FragmentContainerView) ViewDataBinding.mapBindings(component, view, 1, null, null)[0]);
        fragmentContainer.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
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
            // executeBindings() only clears this, since nothing is bound.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int _internalCallbackOtherObserverId,
                                   Object obj,
                                   int _internalCallbackMessage) {
        // Always false, since no slots exist to observe.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
