/*
 * Abstract binding with one title text view and a PayRequirementViewModel item that subclasses
 * store through setItem and callers read back with getItem.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import promocode2.PayRequirementViewModel;

public abstract class SingleTextBinding5 extends ViewDataBinding {
    public static final int NONE = 0;
    protected PayRequirementViewModel item;

    public final TextView titleText;

    public SingleTextBinding5(Object bindingComponent, View root, TextView titleText) {
        // Declares two local observable fields for subclasses to register.
        super(bindingComponent, root, 2);
        this.titleText = titleText;
    }

    public abstract void setItem(PayRequirementViewModel payRequirementViewModel);

    public PayRequirementViewModel getItem() {
        return item;
    }
}
