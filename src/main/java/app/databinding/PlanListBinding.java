/*
 * Abstract binding base for a screen holding a single RecyclerView and a bindable plan view model,
 * set through the abstract setViewModel.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.hilt.fragment.PlanViewModel;

public abstract class PlanListBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;

    @NonNull
    public final RecyclerView list;

    @Bindable
    public PlanViewModel viewModel;

    static {
        DEFAULT_VALUE = 0;
    }

    public PlanListBinding(Object _bindingComponent, View _root, RecyclerView list) {
        // Zero local observable slots are reserved.
        super(_bindingComponent, _root, 0);
        this.list = list;
    }

    public abstract void setViewModel(@Nullable PlanViewModel viewModel);

}
