/*
 * Abstract binding for a vignette duration item: three TextViews bound to a DurationViewModel
 * through setViewModel, created through inflate.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.galnobex.R;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.vignette.duration.DurationViewModel;

public abstract class ThreeTextBinding extends ViewDataBinding {

    public static final int CLASS_INIT;

    public DurationViewModel viewModel;

    public final TextView firstText;
    public final TextView secondText;
    public final TextView thirdText;

    static {
        CLASS_INIT = 0;
    }

    public ThreeTextBinding( Object context, View rootView,
                        TextView firstText,
                        TextView secondText,
                        TextView thirdText) {
        // Reserves three observable slots for the subclass to watch parts of the model.
        super(context, rootView, 3);
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }

    public abstract void setViewModel(DurationViewModel viewModel);

    public static ThreeTextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Returns the concrete subclass generated for the layout, cast to this type. parent
        // supplies layout params even when the root is not attached.
        return DataBindingUtil.inflate(inflater, R.layout.layout_vignette_duration_item, parent, attachToParent);
    }
}
