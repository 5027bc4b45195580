/*
 * Abstract binding for a screen with a toolbar, a title text and one button, holding the
 * promo-code view model that a concrete subclass applies through setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import promocode2.PromoCodeRedeemedViewModel;

public abstract class ButtonToolbarBinding2 extends ViewDataBinding {
    public PromoCodeRedeemedViewModel viewModel;
    public static final int variableId;
    public final Button button;
    public final Toolbar toolbar;
    public final TextView titleView;

    static {
        variableId = 0;
    }

    public ButtonToolbarBinding2(Object bindingComponent, View root, Button button, Toolbar toolbar, TextView title) {
        super(bindingComponent, root, 1);
        this.button = button;
        this.toolbar = toolbar;
        // The constructor's title parameter is kept as titleView, the name callers must use.
        this.titleView = title;
    }
    public abstract void setViewModel(PromoCodeRedeemedViewModel model);
}
