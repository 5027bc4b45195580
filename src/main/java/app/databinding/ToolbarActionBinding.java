/*
 * Abstract binding for the fragment_veltanex_confirmation layout with a confirm button, a toolbar
 * and two texts. The item variable is stored under the contract type and read back as the
 * confirmation view model.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galnobex.R;

import veltanex.OrderPhysicalCardConfirmationViewModel;
import veltanex.OrderPhysicalCardContract;

public abstract class ToolbarActionBinding extends ViewDataBinding {
    public final Button confirmButton;
    public final Toolbar toolbar;
    public final TextView titleText;
    public final TextView subtitleText;

    public ToolbarActionBinding(Object bindingComponent, View root, Button confirmButton, Toolbar toolbar, TextView titleText, TextView subtitleText) {
        super(bindingComponent, root, 3);
        this.confirmButton = confirmButton;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    public OrderPhysicalCardContract itemState;

    public abstract void setItem(OrderPhysicalCardConfirmationViewModel item);

    /**
     * The cast throws ClassCastException when itemState holds another OrderPhysicalCardContract
     * type; a null itemState returns null.
     */
    public OrderPhysicalCardConfirmationViewModel getItem() {
        return (OrderPhysicalCardConfirmationViewModel) itemState;
    }

    public static ToolbarActionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // DataBindingUtil picks the generated binding for the layout; the return cast fails at
        // runtime if that binding is not a ToolbarActionBinding.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_veltanex_confirmation, parent, attachToParent);
    }

    public static final int LAYOUT_ID = 0;
}
