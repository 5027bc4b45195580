/*
 * Declares the abstract binding for a subscription screen that holds a toolbar, a circular avatar,
 * a title text, a container and an action button, plus a view model. A subclass passes the
 * inflated views into the constructor, which stores them in final fields so callers reach each
 * view directly. The view model field is set only through the abstract setViewModel, which the
 * subclass implements.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.galnobex.utility_bills.provider.add_utility_provider.ui.AddVelreNixSubscriptionViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class AddVelreNixSubscriptionBinding extends ViewDataBinding {

    public static final int ZERO;

    static {
        ZERO = 0;
    }

    public final Button actionButton;

    public final CircleImageView avatar;

    public final LinearLayout container;

    public AddVelreNixSubscriptionViewModel viewModel;

    public final Toolbar toolbar;

    public final TextView titleText;

    public AddVelreNixSubscriptionBinding(
            final Object bindingComponent,
            final View root,
            final Button actionButton,
            final CircleImageView avatar,
            final LinearLayout container,
            final Toolbar toolbar,
            final TextView titleText
    ) {

        // The third argument tells ViewDataBinding to reserve 4 observable slots, numbered 0 to 3,
        // for the subclass to register and track.
        super(bindingComponent, root, 4);

        this.actionButton = actionButton;
        this.avatar = avatar;
        this.container = container;
        this.toolbar = toolbar;
        this.titleText = titleText;
    }

    public abstract void setViewModel(
            @Nullable final AddVelreNixSubscriptionViewModel viewModel
    );
}
