/*
 * Abstract binding for the edit loyalty card layout: a MaterialButton, a Toolbar, a center form
 * and two card views, bound to a PrideRelActions object through setViewModel. The front and back
 * card fields alias the leading and trailing views, so both names reach the same included
 * bindings.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import app.priderel.list.PrideRelActions;
import com.google.android.material.button.MaterialButton;

public abstract class MultiButtonBinding extends ViewDataBinding {

    public static final int CLASS_INIT;

    public PrideRelActions viewModel;

    public final MaterialButton button;

    /**
     * Included layouts appear as their own bindings, so their views are reached through these
     * fields.
     */
    public final CardFabBinding leadingView;
    public final FormFieldsBinding centerView;
    public final CardFabBinding trailingView;
    public final Toolbar toolbar;
    // The edit screen's names for the front and back card views.
    public final CardFabBinding loyaltyCardFront;
    public final CardFabBinding loyaltyCardBack;

    static {
        CLASS_INIT = 0;
    }

    public MultiButtonBinding( Object context, View view,
                               MaterialButton button,
                               CardFabBinding leadingView,
                               FormFieldsBinding centerView,
                               CardFabBinding trailingView,
                               Toolbar toolbar ) {
        // Reserves eight observable slots for the subclass.
        super(context, view, 8);
        this.button = button;
        this.leadingView = leadingView;
        this.centerView = centerView;
        this.trailingView = trailingView;
        this.toolbar = toolbar;
        // These are the same objects as leadingView and trailingView, not copies, so a change made
        // through either name shows in both.
        this.loyaltyCardFront = leadingView;
        this.loyaltyCardBack = trailingView;
    }

    public abstract void setViewModel(PrideRelActions viewModel);

    public static MultiButtonBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.galnobex.R.layout.fragment_edit_loyalty_card, parent, attachToParent);
    }


}
