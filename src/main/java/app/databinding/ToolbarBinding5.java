/*
 * Abstract binding for a screen with a toolbar and two included layouts, each held as its own
 * binding, plus a credit request view model that a concrete subclass applies through setViewModel.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import app.credit.injection.CreditRequestViewModel;

public abstract class ToolbarBinding5 extends ViewDataBinding {
    public CreditRequestViewModel viewModel;
    public static final int variableId;
    public final ProfileFieldsBinding header;
    public final RangeSliderBinding footer;
    public final Toolbar toolbar;



    static {
        variableId = 0;
    }

    public ToolbarBinding5(Object bindingComponent, View root, ProfileFieldsBinding header, RangeSliderBinding footer, Toolbar toolbar) {
        // The base class tracks 4 observable fields.
        super(bindingComponent, root, 4);
        this.header = header;

        this.footer = footer;

        this.toolbar = toolbar;
    }


    public abstract void setViewModel(CreditRequestViewModel model);

}
