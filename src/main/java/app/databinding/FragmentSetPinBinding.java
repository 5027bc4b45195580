/*
 * View binding for a PIN-setting screen: a PinView and two text views inside a ConstraintLayout
 * root. It only stores the views passed to its constructor, all marked @NonNull, and returns the
 * root from getRoot; no lookup or data binding happens here.
 */
package app.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galnobex.ui.payment.custom_view.pin.PinView;

/**
 * View binding of fragment_set_pin: the PIN pad, the title and the line under it.
 */
public final class FragmentSetPinBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final PinView pinView;

    @NonNull
    public final TextView tvPrimary;

    @NonNull
    public final TextView tvSecondaryTitle;

    public FragmentSetPinBinding(@NonNull ConstraintLayout rootView, @NonNull PinView pinView,
            @NonNull TextView tvPrimary, @NonNull TextView tvSecondaryTitle) {
        this.rootView = rootView;
        this.pinView = pinView;
        this.tvPrimary = tvPrimary;
        this.tvSecondaryTitle = tvSecondaryTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
