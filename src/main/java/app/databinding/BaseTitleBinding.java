/*
 * Binding for a layout with one title TextView and no variables, so it reserves no observable
 * field slots.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.galnobex.R;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class BaseTitleBinding extends ViewDataBinding {
    public static final int defaultId = 0;
    public final TextView titleText;

    public BaseTitleBinding(Object obj, View view, TextView textView) {
        super(obj, view, 0);
        this.titleText = textView;
    }

    /**
     * Inflates layout_transaction_section and casts the result to this type, so that layout must
     * be bound to this class or a subclass, or a ClassCastException follows.
     */
    public static BaseTitleBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.layout_transaction_section, parent, attachToParent);
    }
}
