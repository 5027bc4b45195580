/*
 * Wraps a ConstraintLayout as a RootViewBinding: getRoot() returns that same layout, and no other
 * views are held.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import viewbinding.RootViewBinding;

public final class ConstraintRootBinding implements RootViewBinding {
    public final ConstraintLayout rootLayout;

    public ConstraintRootBinding(ConstraintLayout constraintLayout) {
        this.rootLayout = constraintLayout;
    }

    @Override
    public final View getRoot() {
        return this.rootLayout;
    }
}
