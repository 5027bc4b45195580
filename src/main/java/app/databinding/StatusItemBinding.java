/*
 * Holds an icon and a title view for a status item. Public fields hold the active flag, count and
 * title, and subclasses implement the three setters.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class StatusItemBinding extends ViewDataBinding {

    /**
     * These value fields are public and not final, so a subclass can update them when a setter is
     * called.
     */
    public boolean mActive;
    public int mCount;
    public String mTitle;
    public final ImageView mIconView;
    public final TextView mTitleText;

    public StatusItemBinding(Object bindingComponent, View root, ImageView iconView, TextView titleText) {
        // ViewDataBinding is told to observe no local fields.
        super(bindingComponent, root, 0);
        mIconView = iconView;
        mTitleText = titleText;
    }

    public abstract void setCount(int count);

    public abstract void setTitle(String title);

    public abstract void setActive(boolean active);
}
