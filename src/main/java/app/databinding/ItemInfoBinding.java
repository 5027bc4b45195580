/*
 * Base for a card binding with an icon and three text views bound to a ProfileHeaderState. The
 * view model field is filled, and setViewModel implemented, by a subclass such as InfoCardBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.profile.injection.ProfileHeaderState;

public abstract class ItemInfoBinding extends ViewDataBinding {
    public static final int defaultIndex = 0;
    public ProfileHeaderState viewModel;
    public final ImageView icon;

    public final TextView title;
    public final TextView subtitle;

    public final TextView value;

    public ItemInfoBinding(final Object bindingComponent, final View root, final ImageView icon,
                              final TextView title, final TextView subtitle, final TextView value) {
        // The four observable slots match the four LiveData values that InfoCardBinding registers
        // in slots 0 to 3.
        super(bindingComponent, root, 4);
        this.icon = icon;
        this.title = title;
        this.subtitle = subtitle;
        this.value = value;
    }

    public abstract void setViewModel(ProfileHeaderState viewModel);

}
