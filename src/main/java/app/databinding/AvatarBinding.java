/*
 * Abstract data-binding holder for a row with a circular avatar image and a name label, driven by
 * a StateHolder view model; a concrete subclass supplies setViewModel, and inflate builds the
 * instance from layout_loyalty_card_template_other_item through DataBindingUtil.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.galnobex.R;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.state.StateHolder;
import de.hdodenhof.circleimageview.CircleImageView;

public abstract class AvatarBinding extends ViewDataBinding {
    public static final int bindingIndex;
    public final CircleImageView avatar;
    public final TextView nameView;
    public StateHolder viewModel;

    static {
        bindingIndex = 0;
    }

    public AvatarBinding(Object bindingComponent, View root, CircleImageView image, TextView title) {
        // The count of 2 tells ViewDataBinding how many observable local fields this binding may
        // track.
        super(bindingComponent, root, 2);
        this.avatar = image;
        this.nameView = title;
    }

    public abstract void setViewModel(StateHolder viewModel);

    public static AvatarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.layout_loyalty_card_template_other_item, parent, attachToParent);
    }
}
