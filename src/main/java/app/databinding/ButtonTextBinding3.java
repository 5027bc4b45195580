/*
 * Declares a binding whose inflate method builds the fragment_top_up_brivatec layout and exposes
 * its button and text view to the subclass that binds the item.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.galnobex.R;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.topup.brivatec2.TopUpBrivatecViewModel;

/**
 * Abstract binding of a button and a text view to a TopUpBrivatecViewModel item. mItem starts
 * null, and setItem accepts null.
 */
public abstract class ButtonTextBinding3 extends ViewDataBinding {

    public TopUpBrivatecViewModel mItem;
    @NonNull
    public final Button button;

    @NonNull
    public final TextView textView;

    public static final int layoutId = 0;

    public ButtonTextBinding3(Object _bindingComponent, View _root, Button button, TextView textView) {
        // Reserves one local field slot, so the subclass can observe one LiveData or Observable
        // taken from the item.
        super(_bindingComponent, _root, 1);
        this.button = button;

        this.textView = textView;
    }

    public abstract void setItem(@Nullable TopUpBrivatecViewModel item);

    /**
     * DataBindingUtil picks the concrete subclass for this layout; parent may be null when
     * attachToParent is false.
     */
    public static ButtonTextBinding3 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_top_up_brivatec, parent, attachToParent);
    }
}
