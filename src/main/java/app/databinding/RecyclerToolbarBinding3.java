/*
 * Abstract binding for the vehicle-type selection screen that exposes a recycler list and a
 * toolbar and holds a VehicleTypeSelectViewModel; inflate builds it from
 * fragment_vignettes_select_type.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerToolbarBinding3 extends ViewDataBinding {

    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final Toolbar toolbar;
    public static final int layoutId = 0;

    public RecyclerToolbarBinding3(Object _bindingComponent, View _root, RecyclerView recyclerView, Toolbar toolbar) {
        super(_bindingComponent, _root, 0);
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    public abstract void bindData();

    // The vehicle-type screen binds its view model here.
    public vignettes.selecttype.VehicleTypeSelectViewModel viewModel;

    /**
     * Only stores the reference: it sets no dirty flag and calls no requestRebind, so this call
     * alone redraws nothing.
     */
    public void setViewModel(vignettes.selecttype.VehicleTypeSelectViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public static RecyclerToolbarBinding3 inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.galnobex.R.layout.fragment_vignettes_select_type, parent, attachToParent);
    }

}
