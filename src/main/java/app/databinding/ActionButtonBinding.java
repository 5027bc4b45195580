/*
 * Abstract data binding for a layout with one MaterialButton and two TextViews, driven by a
 * PendingCreditViewModel that subclasses keep in viewModel through setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import credit.ui.PendingCreditViewModel;

public abstract class ActionButtonBinding extends ViewDataBinding {

    public static final int CLASS_INIT;

    public PendingCreditViewModel viewModel;

    public final MaterialButton button;
    public final TextView titleText;
    public final TextView subtitleText;

    static {
        CLASS_INIT = 0;
    }

    public ActionButtonBinding( Object bindingComponent, View view,
                                MaterialButton button,
                                TextView titleText,
                                TextView subtitleText) {
        // The third argument reserves three observable slots for subclasses to register against.
        super(bindingComponent, view, 3);
        this.button = button;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    public abstract void setViewModel(PendingCreditViewModel viewModel);

}
