/*
 * Abstract binding for a single button that keeps the click Runnable and the enabled flag in
 * public fields, while setItem (taking a DispatchTask) and setEnabled are left to a subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.callbacks4.DispatchTask;

public abstract class ButtonBinding2 extends ViewDataBinding {
    public Runnable mOnClick;

    public boolean mEnabled;
    @NonNull
    public final Button button;

    public ButtonBinding2(Object _bindingComponent, View _root, Button button) {
        super(_bindingComponent, _root, 0);

        this.button = button;
    }

    public abstract void setItem(@Nullable DispatchTask item);

    public abstract void setEnabled(boolean enabled);

}
