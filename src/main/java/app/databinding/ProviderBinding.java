/*
 * Abstract data binding for the utility bills empty-state item, exposing a Button, a
 * CircleImageView avatar and an EmptyStateHolder variable. Subclasses implement setViewModel,
 * getViewModel returns the protected field as stored, and inflate builds the binding through
 * DataBindingUtil.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.galnobex.R;
import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

import com.galnobex.utility_bills.manage_providers.ui.EmptyStateHolder;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ProviderBinding extends ViewDataBinding {

    public static final int NO_ID = 0;
    public final Button button;
    public final CircleImageView avatar;
    protected EmptyStateHolder viewModel;

    public ProviderBinding(Object bindingComponent, View root, Button button, CircleImageView avatar) {
        // Two observable-field slots for the concrete binding.
        super(bindingComponent, root, 2);

        this.button = button;
        this.avatar = avatar;
    }

    public abstract void setViewModel(EmptyStateHolder viewModel);

    public EmptyStateHolder getViewModel() {
        return viewModel;
    }

    public static ProviderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.layout_utility_bills_subscriptions_empty_state_item, parent, attachToParent);
    }
}
