/*
 * Abstract binding of a single text input to an EditSubscriptionViewDelegate item; inflate builds
 * it from layout_edit_utility_bills_subscription_text_item.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.galnobex.R;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;

import app.obtatro.EditSubscriptionViewDelegate;

public abstract class TextInputBinding2 extends ViewDataBinding {


    @NonNull
    public final TextInputEditText input;
    public EditSubscriptionViewDelegate mItem;
    public static final int layoutId = 0;

    public TextInputBinding2(Object _bindingComponent, View _root, TextInputEditText input) {
        // Three local field slots are reserved for objects the subclass observes on the item.
        super(_bindingComponent, _root, 3);
        this.input = input;
    }

    /**
     * Returns mItem, which starts null.
     */
    public EditSubscriptionViewDelegate getItem() {
        return mItem;
    }

    public abstract void setItem(@Nullable EditSubscriptionViewDelegate item);

    public static TextInputBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.layout_edit_utility_bills_subscription_text_item, parent, attachToParent);
    }
}
