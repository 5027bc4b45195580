package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class SingleTextBinding3 extends ViewDataBinding {

    public static final int CLASS_INIT;

    public final TextView textView;

    static {
        // Not a compile-time constant.
        CLASS_INIT = 0;
    }

    /**
     * The parameter firstText is stored in the field textView.
     */
    public SingleTextBinding3( Object bindingComponent, View view,
                        TextView firstText) {
        super(bindingComponent, view, 0);
        this.textView = firstText;
    }

}
