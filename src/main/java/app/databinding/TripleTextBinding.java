/*
 * Abstract binding for the layout_paid_utility_invoice layout with three text views and a
 * ResourceStateHolder presenter variable, set through the abstract setPresenter; the 3 sizes the
 * base's observed-field slots.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.velrenix.invoices.ResourceStateHolder;

public abstract class TripleTextBinding extends ViewDataBinding {
    public final TextView firstText;
    public final TextView secondText;
    public final TextView thirdText;

    public TripleTextBinding(Object bindingComponent, View root, TextView firstText, TextView secondText, TextView thirdText) {
        super(bindingComponent, root, 3);
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }

    public ResourceStateHolder presenter;

    public abstract void setPresenter(ResourceStateHolder presenter);

    public static final int LAYOUT_ID = 0;

    public static TripleTextBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        // Inflates through DataBindingUtil, which attaches to parent only when attachToParent is
        // true; the return cast requires the layout's generated binding to be a TripleTextBinding.
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.galnobex.R.layout.layout_paid_utility_invoice, parent, attachToParent);
    }
}
