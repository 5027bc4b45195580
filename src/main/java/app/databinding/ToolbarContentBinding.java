/*
 * Abstract data binding for a screen with a toolbar, a title view and an included layout bound
 * through its own DetailTextBinding. It holds a PaymentCardViewModel field with an abstract
 * setViewModel for it, and passes 2 to the base class to reserve two observable slots.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import app.ui.fragment.PaymentCardViewModel;

public abstract class ToolbarContentBinding extends ViewDataBinding
{
    public static final int sDefaultTag;
    public final DetailTextBinding contentBinding;
    public final Toolbar toolbar;
    public final TextView titleView;
    public PaymentCardViewModel viewModel;
    
    public ToolbarContentBinding(final Object o, final View view, final DetailTextBinding contentBinding, final Toolbar toolbar, final TextView titleView) {
        super(o, view, 2);
        this.contentBinding = contentBinding;
        this.toolbar = toolbar;
        this.titleView = titleView;
    }
    
    public abstract void setViewModel(final PaymentCardViewModel viewModel);
    
    static {
        sDefaultTag = 0;
    }
}
