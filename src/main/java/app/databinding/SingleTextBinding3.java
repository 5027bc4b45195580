/*
 * Abstract binding for a loyalty card template header item: one TextView, with no observable slots
 * reserved.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.galnobex.R;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class SingleTextBinding3 extends ViewDataBinding {

    public static final int CLASS_INIT;

    public final TextView textView;

    static {
        CLASS_INIT = 0;
    }

    public SingleTextBinding3( Object bindingComponent, View view,
                        TextView firstText) {
        super(bindingComponent, view, 0);
        // The constructor's firstText argument is stored as textView.
        this.textView = firstText;
    }

    public static SingleTextBinding3 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // DataBindingUtil returns the subclass registered for this layout. When attachToParent is
        // true, the root is also added to parent.
        return DataBindingUtil.inflate(inflater, R.layout.layout_loyalty_card_template_header_item, parent, attachToParent);
    }
}
