/*
 * Abstract binding that exposes one Button and reserves no observable slots. inflate returns the
 * concrete subclass that DataBindingUtil maps to its layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.galnobex.R;
import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

public abstract class SingleButtonBinding extends ViewDataBinding {

    public static final int CLASS_INIT;

    public final Button button;

    static {
        CLASS_INIT = 0;
    }

    public SingleButtonBinding(Object context, View view, Button button) {
        super(context, view, 0);
        this.button = button;
    }

    public static SingleButtonBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The result is cast to SingleButtonBinding, so the layout must be bound by a subclass of
        // this class.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_veltanex_finished, parent, attachToParent);
    }
}
