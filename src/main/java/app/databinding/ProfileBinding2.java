/*
 * Abstract binding for the transaction item layout that exposes an avatar image and five text
 * views and holds a TransactionViewModel that subclasses apply in setProfile. inflate goes through
 * DataBindingUtil, which creates the binding class generated for layout_transaction_item and casts
 * it to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.galnobex.R;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.transactions.history2.TransactionViewModel;
import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ProfileBinding2 extends ViewDataBinding {
    
    public static final int NO_ID = 0;

    public final CircleImageView avatarImage;

    public final TextView nameText;

    public final TextView emailText;

    public final TextView phoneText;

    public final TextView addressText;

    public final TextView statusText;

    public TransactionViewModel profile;

    public ProfileBinding2(Object bindingComponent, View root, CircleImageView avatarImage, TextView nameText, TextView emailText,
                              TextView phoneText, TextView addressText, TextView statusText) {
        // The third argument tells ViewDataBinding how many local observable fields subclasses may
        // register, here 10.
        super(bindingComponent, root, 10);
        this.avatarImage = avatarImage;
        this.nameText = nameText;
        this.emailText = emailText;
        this.phoneText = phoneText;
        this.addressText = addressText;
        this.statusText = statusText;
    }

    /**
     * Implementations store the model and schedule a rebind so the views pick it up.
     */
    public abstract void setProfile(TransactionViewModel transactionViewModel);

    public static ProfileBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToParent false, the parent supplies only layout parameters and the returned
        // root is not yet added to it.
        return DataBindingUtil.inflate(inflater, R.layout.layout_transaction_item, parent, attachToParent);
    }
}
