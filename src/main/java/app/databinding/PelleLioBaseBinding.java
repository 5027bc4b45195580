package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.galnobex.wallet_dashboard.ui.PelleLioViewModel;

/**
 * Holds only the wallet dashboard view model; the subclass decides how setViewModel binds it.
 */
public abstract class PelleLioBaseBinding extends ViewDataBinding {
    public PelleLioViewModel viewModel;

    public PelleLioBaseBinding(Object obj, View view) {
        super(1, obj, view);
    }

    public abstract void setViewModel(PelleLioViewModel pelleLioViewModel);
}
