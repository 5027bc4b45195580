/*
 * Abstract binding that holds only a PelleLioViewModel, with one observable field slot and no view
 * fields; subclasses bind it to views.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.galnobex.wallet_dashboard.ui.PelleLioViewModel;

public abstract class PelleLioBaseBinding extends ViewDataBinding {
    public PelleLioViewModel viewModel;

    public PelleLioBaseBinding(Object obj, View view) {
        super(obj, view, 1);
    }

    public abstract void setViewModel(PelleLioViewModel pelleLioViewModel);
}
