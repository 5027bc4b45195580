/*
 * Abstract data-binding holder for a list row with an icon, a title and a subtitle, bound to a
 * VehicleTypeItemViewModel; a subclass implements setViewModel, and inflate builds the row from
 * layout_vignette_type_item.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import vignettes.selecttype.VehicleTypeItemViewModel;

public abstract class IconTextBinding2 extends ViewDataBinding {
    public static final int bindingIndex;
    public final ImageView icon;
    public final TextView titleView;
    public final TextView subtitleView;
    public VehicleTypeItemViewModel mViewModel;

    static {
        bindingIndex = 0;
    }

    public IconTextBinding2(Object bindingComponent, View root, ImageView icon, TextView title, TextView subtitle) {
        // Three observable local-field slots are reserved for the subclass.
        super(bindingComponent, root, 3);
        this.icon = icon;
        this.titleView = title;
        this.subtitleView = subtitle;
    }

    public abstract void setViewModel(VehicleTypeItemViewModel viewModel);

    public VehicleTypeItemViewModel getViewModel() {
        // Returns the stored mViewModel, which stays null until something assigns it.
        return mViewModel;
    }

    // The vehicle-type row (VehicleCardBinding).
    public static IconTextBinding2 inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.galnobex.R.layout.layout_vignette_type_item, parent, attachToParent);
    }
}
