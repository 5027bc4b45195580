package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for a layout whose root is a {@link ConstraintLayout}.
 */
public final class ViewBindingHolder implements ViewBinding {
    public final ConstraintLayout root;

    /**
     * The root is stored as given, with no null check; getRoot returns this same instance.
     */
    public ViewBindingHolder(ConstraintLayout root) {
        this.root = root;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
