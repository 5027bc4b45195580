/*
 * Abstract data binding holding final references to a Compose host view, an included form binding,
 * a divider, a toolbar and three text views.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.ViewDataBinding;

public abstract class ComposeToolbarBinding extends ViewDataBinding {
    public final ComposeView composeView;
    public final FourFieldFormBinding cvMain;
    public final View divider;
    public final Toolbar toolbar;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView actionText;

    /**
     * Arguments are stored by position, with the toolbar arriving between the second and third
     * text view, so callers must keep this order; the 1 given to super is the number of observed
     * local fields.
     */
    public ComposeToolbarBinding(Object obj, View view, ComposeView composeView, FourFieldFormBinding wrapperContainer, View view2, TextView textView, TextView textView2, Toolbar toolbar, TextView textView3) {
        super(obj, view, 1);
        this.composeView = composeView;
        this.cvMain = wrapperContainer;
        this.divider = view2;
        this.titleText = textView;
        this.subtitleText = textView2;
        this.toolbar = toolbar;
        this.actionText = textView3;
    }
}
