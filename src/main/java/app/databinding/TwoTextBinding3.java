/*
 * Base for a binding with two text views driven by a RejectedCreditViewModel. The view model field
 * is protected, so outside code reads it through getViewModel and sets it through a subclass's
 * setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import credit.ui.RejectedCreditViewModel;

public abstract class TwoTextBinding3 extends ViewDataBinding {
    public static final int defaultIndex = 0;
    public final TextView firstText;
    public final TextView secondText;
    protected RejectedCreditViewModel viewModel;

    public TwoTextBinding3(final Object bindingComponent, final View root, final TextView firstText, final TextView secondText) {
        // Two observable field slots are reserved.
        super(bindingComponent, root, 2);
        this.firstText = firstText;
        this.secondText = secondText;
    }

    public abstract void setViewModel(RejectedCreditViewModel viewModel);

    public RejectedCreditViewModel getViewModel() {
        return viewModel;
    }

}
