/*
 * Abstract binding for a pair of buttons driven by a ResourceManagerWrapper view model; it
 * reserves no observable field slots, and a subclass implements setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

import app.topup.inject.ResourceManagerWrapper;

public abstract class ButtonPairBinding extends ViewDataBinding {
    public static final int defaultId = 0;
    public final Button negativeButton;
    public final Button positiveButton;
    public ResourceManagerWrapper viewModel;

    /**
     * The first Button becomes positiveButton and the second negativeButton, so callers must pass
     * them in that order.
     */
    public ButtonPairBinding(Object obj, View view, Button button, Button button2) {
        super(obj, view, 0);
        this.positiveButton = button;
        this.negativeButton = button2;
    }

    public abstract void setViewModel(ResourceManagerWrapper resourceManagerWrapper);
}
