/*
 * Abstract binding for an add-provider list item that holds an AddProviderState and no view
 * fields; it reserves no observable field slots.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.galnobex.R;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.galnobex.utility_bills.manage_providers.ui.AddProviderState;

public abstract class ProvidersBinding extends ViewDataBinding {
    public static final int defaultId = 0;
    public AddProviderState viewModel;

    public ProvidersBinding(Object obj, View view) {
        super(obj, view, 0);
    }

    public abstract void setViewModel(AddProviderState addProviderState);

    /**
     * Creates the item from layout_my_providers_add_provider_list_item; that layout must be bound
     * to this class for the cast to succeed.
     */
    public static ProvidersBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.layout_my_providers_add_provider_list_item, parent, attachToParent);
    }
}
