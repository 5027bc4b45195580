/*
 * Holds one image and four text views of a layout bound to a CardFormState, and leaves
 * setViewModel to a subclass. Unlike most of its siblings it declares no inflate helper, so
 * instances must be obtained another way.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import virtualcard.CardFormState;

public abstract class DetailTextBinding extends ViewDataBinding {
    public static final int defaultIndex = 0;
    public final ImageView image;
    public final TextView first;
    public final TextView second;
    public final TextView third;
    public final TextView fourth;
    public CardFormState viewModel;

    public DetailTextBinding(final Object bindingComponent, final View root, final ImageView image, final TextView first,
                                final TextView second, final TextView third, final TextView fourth) {
        // Reserves 10 observable field slots in the base binding.
        super(bindingComponent, root, 10);
        this.image = image;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    public abstract void setViewModel(CardFormState viewModel);

}
