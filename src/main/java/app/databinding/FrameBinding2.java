/*
 * Binds a layout whose only view is a FrameLayout and which has no variables or observables. The
 * constructor maps that single view, clears its tag, stores the binding on the root and marks it
 * dirty. executeBindings only clears the flag, so hasPendingBindings is true just from
 * invalidateAll until the next pass.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.library.R;

public final class FrameBinding2 extends FrameContainerBinding {

    /**
     * Starts at -1, then the constructor's invalidateAll replaces it with 1; only zero versus
     * non-zero matters here.
     */
    public long dirtyFlags = -1;

    public FrameBinding2(
            @NonNull final DataBindingComponent bindingComponent,
            @NonNull final View root
    ) {

        // mapBindings with a count of 1 returns a one-slot array, and slot 0 holds the FrameLayout
        // passed to the superclass.
        super(
                bindingComponent,
                root,
                ((FrameLayout) mapBindings(
                        bindingComponent,
                        root,
                        1,
                        null,
                        null
                )[0])
        );

        this.frameLayout.setTag(null);

        root.setTag(
                R.id.dataBinding,
                this
        );

        invalidateAll();
    }

    @Override
    public final void executeBindings() {

        // There are no views to update, so the pass consists only of resetting the flag under the
        // lock that hasPendingBindings also uses.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {

        synchronized(this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {

        synchronized(this) {
            this.dirtyFlags = 1;
        }

        requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId,
            @Nullable final Object observable,
            final int fieldId) {

        // Returns false for every slot, since no observables are registered here.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
