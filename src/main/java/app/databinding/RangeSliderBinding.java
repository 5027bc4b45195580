/*
 * Declares the abstract binding for a range picker with two Material sliders and texts for the
 * start and end labels, minimum and maximum values, range, unit and hint. The constructor stores
 * each supplied view in a final field, and the credit calculator view model is set through the
 * abstract setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.slider.Slider;

import app.credit.injection.CreditCalculatorViewModel;

public abstract class RangeSliderBinding extends ViewDataBinding {

    public final Slider minSlider;

    public final Slider maxSlider;

    @Nullable
    public CreditCalculatorViewModel viewModel;

    public final TextView startLabel;

    public final TextView endLabel;

    public final TextView minValue;

    public final TextView maxValue;

    public final TextView rangeText;

    public final TextView unitText;

    public final TextView hintText;

    public RangeSliderBinding(
            final Object object,
            final View view,
            final Slider minSlider,
            final Slider maxSlider,
            final TextView startLabel,
            final TextView endLabel,
            final TextView minValue,
            final TextView maxValue,
            final TextView rangeText,
            final TextView unitText,
            final TextView hintText
    ) {

        // Reserves 15 observable slots, which the subclass uses to register the view model's
        // observables.
        super(object,
                view,
                15);

        // Views are assigned strictly by parameter position, so callers must pass both sliders and
        // the seven texts in this order.
        this.minSlider = minSlider;
        this.maxSlider = maxSlider;
        this.startLabel = startLabel;
        this.endLabel = endLabel;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.rangeText = rangeText;
        this.unitText = unitText;
        this.hintText = hintText;
    }

    public abstract void setViewModel(
            final CreditCalculatorViewModel viewModel
    );
}
