/*
 * Minimal ViewBinding whose only view is the root ConstraintLayout, returned by getRoot.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class SimpleRootBinding implements ViewBinding {

    public final ConstraintLayout mRoot;

    public SimpleRootBinding(ConstraintLayout rootView) {
        mRoot = rootView;
    }

    @Override
    public final View getRoot() {
        return mRoot;
    }
}
