/*
 * View binding holding a ConstraintLayout root and its confirm Button; the constructor stores both
 * without any lookup or check, and getRoot returns the layout.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ConfirmButtonBinding implements ViewBinding {

    public final ConstraintLayout root;
    public final Button confirmButton;

    public ConfirmButtonBinding(ConstraintLayout root, Button confirmButton) {
        this.root = root;
        this.confirmButton = confirmButton;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
