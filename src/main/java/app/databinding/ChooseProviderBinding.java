/*
 * Abstract binding for a provider-selection screen with a toolbar, a search input and a recycler
 * list, tied to a ChooseUtilityProviderViewModel. The subclass implements setViewModel, and
 * inflate builds the binding from fragment_choose_utility_bill_provider.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.galnobex.R;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.galnobex.utility_bills.choose_provider.ui.ChooseUtilityProviderViewModel;

public abstract class ChooseProviderBinding extends ViewDataBinding {

    /**
     * Starts null, and getViewModel returns whatever is stored here, so it reads null until
     * something assigns it.
     */
    public ChooseUtilityProviderViewModel mViewModel;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextInputEditText searchInput;
    @NonNull
    public final Toolbar toolbar;
    public static final int layoutId = 0;

    public ChooseProviderBinding(Object _bindingComponent, View _root, RecyclerView recyclerView, TextInputEditText searchInput, Toolbar toolbar) {
        // One local field slot lets the subclass observe one LiveData or Observable from the view
        // model.
        super(_bindingComponent, _root, 1);
        this.recyclerView = recyclerView;
        this.searchInput = searchInput;
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(@Nullable ChooseUtilityProviderViewModel viewModel);

    public ChooseUtilityProviderViewModel getViewModel() {
        return mViewModel;
    }

    public static ChooseProviderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_choose_utility_bill_provider, parent, attachToParent);
    }
}
