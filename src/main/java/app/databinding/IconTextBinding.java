/*
 * Abstract binding base for a row with an icon, a title and a subtitle, plus an inflate helper
 * that builds it from a layout resource.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.galnobex.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class IconTextBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;

    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView subtitle;

    // The vehicle-type row binds its item model here.
    public vignettes.selecttype.VehicleTypeItemViewModel viewModel;

    static {
        DEFAULT_VALUE = 0;
    }

    public IconTextBinding(Object _bindingComponent, View _root, ImageView icon, TextView title,
            TextView subtitle) {
        super(_bindingComponent, _root, 0);
        this.icon = icon;
        this.title = title;
        this.subtitle = subtitle;
    }

    /**
     * Only stores the reference; it neither notifies property listeners nor requests a rebind.
     */
    public void setViewModel(vignettes.selecttype.VehicleTypeItemViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public static IconTextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // DataBindingUtil builds the binding class that belongs to this layout, and the generic
        // return casts it. The layout's binding must extend IconTextBinding, or a
        // ClassCastException follows.
        return DataBindingUtil.inflate(inflater, R.layout.layout_transaction_detail_item, parent, attachToParent);
    }
}
