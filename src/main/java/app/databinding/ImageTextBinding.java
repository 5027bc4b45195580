/*
 * Abstract binding for the plan benefit item layout: an ImageView and two TextViews bound to a
 * PlanItemViewModel through setViewModel. inflate returns the concrete subclass that
 * DataBindingUtil registers for that layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.galnobex.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import freemium.plans.ui.PlanItemViewModel;

public abstract class ImageTextBinding extends ViewDataBinding {

    public static final int CLASS_INIT;

    public PlanItemViewModel viewModel;

    public final ImageView imageView;
    public final TextView titleText;
    public final TextView subtitleText;

    static {
        CLASS_INIT = 0;
    }

    public ImageTextBinding( Object bindingComponent, View view,
                             ImageView imageView,
                             TextView titleText,
                             TextView subtitleText) {
        // Reserves one observable slot, which a subclass can use to watch the model.
        super(bindingComponent, view, 1);
        this.imageView = imageView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    public abstract void setViewModel(PlanItemViewModel viewModel);

    public static ImageTextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates R.layout.layout_plan_benefit_item and casts the result to ImageTextBinding, so
        // that layout must map to a subclass of this class.
        return DataBindingUtil.inflate(inflater, R.layout.layout_plan_benefit_item, parent, attachToParent);
    }
}
