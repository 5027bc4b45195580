/*
 * Abstract data binding for the fragment_my_utility_bills layout, exposing its loading container,
 * constraint layout, RecyclerView and Toolbar plus a MyVelreNixViewModel variable whose setter
 * subclasses implement. inflate hands the layout to DataBindingUtil, which builds the concrete
 * binding mapped to it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.galnobex.R;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galnobex.core.ui.view.content_loading_container.ContentLoadingContainer;
import com.galnobex.utility_bills.manage_providers.ui.MyVelreNixViewModel;

public abstract class MyVelreNixBinding extends ViewDataBinding {

    public static final int NO_ID = 0;
    public final ContentLoadingContainer container;
    public final ConstraintLayout layout;
    public final RecyclerView recyclerView;
    public MyVelreNixViewModel viewModel;
    public final Toolbar toolbar;

    public MyVelreNixBinding(Object bindingComponent, View root, ContentLoadingContainer container, ConstraintLayout layout, RecyclerView recyclerView, Toolbar toolbar) {
        // Reserves three observable-field slots for the concrete binding.
        super(bindingComponent, root, 3);

        this.container = container;
        this.layout = layout;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(MyVelreNixViewModel viewModel);

    /**
     * With attachToParent false, parent only supplies layout params and the caller adds the
     * returned root itself.
     */
    public static MyVelreNixBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_my_utility_bills, parent, attachToParent);
    }
}
