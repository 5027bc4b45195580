/*
 * Abstract binding for the generic state view's pair of buttons, with no observable slots. inflate
 * returns the concrete subclass for that layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.galnobex.R;
import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

public abstract class TwoButtonBinding extends ViewDataBinding {

    public static final int CLASS_INIT;

    public final Button btnPrimary;
    public final Button btnSecondary;

    static {
        CLASS_INIT = 0;
    }

    public TwoButtonBinding( Object context, View view,
                             Button positiveButton,
                             Button negativeButton) {
        super(context, view, 0);
        // The positive button becomes btnPrimary and the negative one becomes btnSecondary.
        this.btnPrimary = positiveButton;
        this.btnSecondary = negativeButton;
    }

    public static TwoButtonBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Cast to TwoButtonBinding, so the layout must map to a subclass of this class.
        return DataBindingUtil.inflate(inflater, R.layout.layout_generic_state_view_buttons, parent, attachToParent);
    }
}
