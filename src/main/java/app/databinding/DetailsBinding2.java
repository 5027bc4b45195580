/*
 * Binding base for the vignette order confirmation screen, holding its button, checkbox, details
 * list and toolbar plus a VignetteOrderConfirmationViewModel. A subclass supplies setViewModel.
 * The static inflate creates the instance from fragment_vignette_order_confirmation through
 * DataBindingUtil and attaches it to parent only when attachToParent is true.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.galnobex.R;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.galnobex.ui.customview.details.DetailsListView;

import seldalor.VignetteOrderConfirmationViewModel;

public abstract class DetailsBinding2 extends ViewDataBinding {
    public static final int defaultIndex = 0;
    public final Button button;
    public final CheckBox checkBox;

    public final DetailsListView detailsList;

    public final Toolbar toolbar;
    public VignetteOrderConfirmationViewModel viewModel;

    public DetailsBinding2(final Object bindingComponent, final View root, final Button button, final CheckBox checkBox,
                              final DetailsListView detailsList, final Toolbar toolbar) {
        // Two observable field slots are reserved for this layout's bindings.
        super(bindingComponent, root, 2);
        this.button = button;
        this.checkBox = checkBox;
        this.detailsList = detailsList;
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(VignetteOrderConfirmationViewModel viewModel);

    public static DetailsBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // DataBindingUtil.inflate infers its generic return type from the call site, so the result
        // comes back as DetailsBinding2 without an explicit cast.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_vignette_order_confirmation, parent, attachToParent);
    }
}
