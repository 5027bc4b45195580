package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.galnobex.utility_bills.manage_providers.ui.AddProviderState;

/**
 * Holds no views, only a view model set through setViewModel.
 */
public abstract class ProvidersBinding extends ViewDataBinding {
    public static final int defaultId = 0;
    public AddProviderState viewModel;

    public ProvidersBinding(Object obj, View view) {
        super(obj, view, 0);
    }

    public abstract void setViewModel(AddProviderState addProviderState);
}
