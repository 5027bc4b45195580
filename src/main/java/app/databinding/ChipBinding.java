/*
 * Binding base for the loyalty card template item layout. It holds the chip, icon and label views
 * handed to its constructor, plus a ResourceViewModel reference, and leaves setViewModel to a
 * subclass. The static inflate builds the concrete binding through DataBindingUtil.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.galnobex.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.state.ResourceViewModel;

import com.google.android.material.chip.Chip;

public abstract class ChipBinding extends ViewDataBinding {
    public static final int defaultIndex = 0;
    public final Chip chip;
    public final ImageView icon;

    public final TextView label;
    public ResourceViewModel viewModel;

    public ChipBinding(final Object bindingComponent, final View root, final Chip chip, final ImageView icon, final TextView label) {
        // The 4 passed up is the number of observable field slots that the base binding reserves
        // for this layout.
        super(bindingComponent, root, 4);
        this.chip = chip;
        this.icon = icon;
        this.label = label;
    }

    public abstract void setViewModel(ResourceViewModel viewModel);

    public static ChipBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.layout_loyalty_card_template_item, parent, attachToParent);
    }
}
