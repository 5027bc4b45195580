/*
 * Binds the edit utility bills subscription screen and is created through the static inflate from
 * fragment_edit_utility_bills_subscription. The constructor stores each view once in a final
 * field. getLlContainer returns that same container object, so both names refer to a single
 * LinearLayout. setViewModel is left to a subclass.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.galnobex.R;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.galnobex.utility_bills.provider.edit_utility_provider.ui.ObtaTroSubscriptionViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Screen layout with a toolbar, an avatar, a title, a container and one button, driven by
 * ObtaTroSubscriptionViewModel.
 */
public abstract class ObtaTroSubscriptionBinding extends ViewDataBinding {
    public static final int defaultIndex = 0;
    public final Button button;
    public final CircleImageView avatar;

    public final LinearLayout container;

    public final Toolbar toolbar;

    public final TextView title;
    public ObtaTroSubscriptionViewModel viewModel;

    public ObtaTroSubscriptionBinding(final Object bindingComponent, final View root, final Button button, final CircleImageView avatar,
                                                  final LinearLayout container, final Toolbar toolbar, final TextView title) {
        // Three observable field slots are reserved for this layout's bindings.
        super(bindingComponent, root, 3);
        this.button = button;
        this.avatar = avatar;
        this.container = container;
        this.toolbar = toolbar;
        this.title = title;
    }

    /** The fields' container, under the name the edit screen reads. */
    public LinearLayout getLlContainer() {
        return container;
    }

    public abstract void setViewModel(ObtaTroSubscriptionViewModel viewModel);

    public static ObtaTroSubscriptionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Parent's layout parameters apply to the root view, which is added to parent only when
        // attachToParent is true.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_edit_utility_bills_subscription, parent, attachToParent);
    }
}
