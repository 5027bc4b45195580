/*
 * Holds the views of a layout with a round avatar image and two text views, plus the screen state
 * bound to them. A concrete subclass supplies setViewModel, and inflate creates the binding from a
 * layout resource.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.galnobex.R;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import ui.state.ScreenLiveData;
import de.hdodenhof.circleimageview.CircleImageView;

public abstract class AvatarBinding2 extends ViewDataBinding {
    public ScreenLiveData viewModel;
    public static final int variableId;
    public final CircleImageView avatar;
    public final TextView userName;
    public final TextView emailText;

    static {
        variableId = 0;
    }

    public AvatarBinding2(Object bindingComponent, View root, CircleImageView avatar, TextView userName, TextView emailText) {
        // The 3 is the number of observable fields the data binding base class tracks for this
        // binding.
        super(bindingComponent, root, 3);
        this.avatar = avatar;
        this.userName = userName;
        this.emailText = emailText;
    }
    public abstract void setViewModel(ScreenLiveData model);

    public static AvatarBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.layout_choose_utility_bill_provider_item, parent, attachToParent);
    }
}
