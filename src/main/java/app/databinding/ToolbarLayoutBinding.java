/*
 * Abstract base holding a linear layout, a toolbar and a title text view for subclasses. It passes
 * 0 observable-field slots to ViewDataBinding, so it observes nothing itself.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class ToolbarLayoutBinding extends ViewDataBinding {

    public final LinearLayout layout;
    public final Toolbar toolbar;
    public final TextView titleView;
    public ToolbarLayoutBinding(Object obj, View view, LinearLayout linearLayout, Toolbar toolbar, TextView textView) {
        super(obj, view, 0);
        this.layout = linearLayout;
        this.toolbar = toolbar;
        this.titleView = textView;
    }

}
