/*
 * Abstract binding for a screen with a toolbar and an action button, driven by a CreditLimitState;
 * it reserves no observable field slots, and inflate() builds it from fragment_expired_id_card.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import creditlimit2.CreditLimitState;

public abstract class ToolbarButtonBinding2 extends ViewDataBinding {
    public static final int defaultId = 0;
    public final Button actionButton;
    public final Toolbar toolbar;
    public CreditLimitState viewModel;

    /**
     * The button comes first and the toolbar second among the arguments.
     */
    public ToolbarButtonBinding2(Object obj, View view, Button button, Toolbar toolbar2) {
        super(obj, view, 0);
        this.actionButton = button;
        this.toolbar = toolbar2;
    }

    public abstract void setViewModel(CreditLimitState creditLimitState);

    /**
     * The layout must be bound to this class for the cast of the inflated result to succeed.
     */
    public static ToolbarButtonBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, com.galnobex.R.layout.fragment_expired_id_card, parent, attachToParent);
    }
}
