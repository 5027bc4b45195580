package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * View binding for a layout whose root is a {@link ConstraintLayout}.
 */
public final class ViewBindingHolder implements e6.a_2 {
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
