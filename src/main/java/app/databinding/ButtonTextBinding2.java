/*
 * Abstract data-binding holder for a layout with one button and two text views, bound to an
 * InvoicesStateHolder; subclasses implement setViewModel, and inflate creates the binding through
 * DataBindingUtil from layout_due_utility_invoice.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.velrenix.invoices.InvoicesStateHolder;

public abstract class ButtonTextBinding2 extends ViewDataBinding {
    public static final int bindingIndex;
    public final Button button;
    public final TextView title;
    public final TextView subtitle;
    public InvoicesStateHolder viewModel;

    static {
        bindingIndex = 0;
    }

    /**
     * title and subtitle are both TextView, so
     * swapped arguments still compile.
     */
    public ButtonTextBinding2(Object bindingComponent, View root, Button button, TextView title, TextView subtitle) {
        // Reserves three observable local-field slots for a subclass to register its observables
        // against.
        super(bindingComponent, root, 3);
        this.button = button;
        this.title = title;
        this.subtitle = subtitle;
    }

    public abstract void setViewModel(InvoicesStateHolder viewModel);

    /**
     * With attachToParent false the parent only supplies layout params, and the caller adds the
     * root view itself.
     */
    public static ButtonTextBinding2 inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.galnobex.R.layout.layout_due_utility_invoice, parent, attachToParent);
    }
}
