/*
 * Abstract data binding for the bank-transfer source-of-funds info layout: a Button, a Toolbar and
 * a title TextView, bound to a BankTransferViewModel. Callers get an instance through inflate, and
 * DataBindingUtil supplies the concrete generated subclass.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.galnobex.R;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import app.kyc.banktransfer.BankTransferViewModel;

public abstract class ButtonToolbarBinding extends ViewDataBinding {

    public static final int CLASS_INIT;

    public BankTransferViewModel viewModel;

    public final Button button;
    public final Toolbar toolbar;
    public final TextView titleText;

    static {
        CLASS_INIT = 0;
    }

    public ButtonToolbarBinding(Object context, View view,
                                Button button,
                                Toolbar toolbar,
                                TextView titleText) {
        // Reserves one observable slot for the subclass.
        super(context, view, 1);
        this.button = button;
        this.toolbar = toolbar;
        this.titleText = titleText;
    }

    public abstract void setViewModel(BankTransferViewModel viewModel);

    public static ButtonToolbarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // DataBindingUtil picks the concrete subclass registered for this layout and casts it to
        // this type. When attachToParent is false, parent still supplies the layout params, but
        // the root is not added to it.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_bank_transfer_source_of_funds_info, parent, attachToParent);
    }
}
