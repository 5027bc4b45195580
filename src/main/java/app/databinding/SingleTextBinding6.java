package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import items.TextIconItem;

/**
 * Abstract binding of one TextView to a TextIconItem (the base of TextIconBinding). item starts
 * null.
 */
public abstract class SingleTextBinding6 extends ViewDataBinding {

    @NonNull
    public final TextView textView;
    public TextIconItem item;

    public SingleTextBinding6(Object _bindingComponent, View _root, TextView textView) {
        super(_bindingComponent, _root, 2);
        this.textView = textView;
    }

    public abstract void setItem(@Nullable TextIconItem item);
}
