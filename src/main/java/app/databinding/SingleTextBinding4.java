/*
 * Abstract binding of one TextView to a LoadRequirementViewModel item, with two local field slots
 * for objects the subclass observes.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import promocode2.LoadRequirementViewModel;

public abstract class SingleTextBinding4 extends ViewDataBinding {

    @NonNull
    public final TextView textView;
    public LoadRequirementViewModel mItem;
    public static final int layoutId = 0;

    public SingleTextBinding4(Object _bindingComponent, View _root, TextView textView) {
        super(_bindingComponent, _root, 2);
        this.textView = textView;
    }

    public abstract void setItem(@Nullable LoadRequirementViewModel item);

    /**
     * Returns the stored item, which is null until it is assigned.
     */
    @Nullable
    public LoadRequirementViewModel getItem() {
        return mItem;
    }

}
