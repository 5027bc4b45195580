/*
 * Holds the toolbar and three text views of the layout_generic_state_view_top layout, and inflates
 * that layout through DataBindingUtil.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.galnobex.R;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class ToolbarTextBinding extends ViewDataBinding {
    public static final int DEFAULT_INDEX = 0;
    public final Toolbar toolbar;
    public final TextView tvSecondaryMessage;
    public final TextView tvPrimaryMessage;
    public final TextView tvTitle;

    /**
     * Argument order is toolbar, primary message, secondary message, then title.
     */
    public ToolbarTextBinding(Object obj, View view, Toolbar toolbar, TextView textView, TextView textView2, TextView textView3) {
        // Zero observed fields, so nothing is registered for change tracking at this level.
        super(obj, view, 0);
        this.toolbar = toolbar;
        this.tvPrimaryMessage = textView;
        this.tvSecondaryMessage = textView2;
        this.tvTitle = textView3;
    }

    public static ToolbarTextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToParent decides whether the inflated view is added to parent.
        return DataBindingUtil.inflate(inflater, R.layout.layout_generic_state_view_top, parent, attachToParent);
    }
}
