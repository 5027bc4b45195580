/*
 * Abstract binding for an included prompt that holds a container and a title view, plus state
 * fields next to four abstract setters; it passes zero observable slots to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import callback.ClickAction;

public abstract class CardPromptBinding extends ViewDataBinding {
    public final ConstraintLayout container;
    public boolean enabled;
    public boolean frozen;
    public Runnable pendingAction;
    public boolean selected;
    public final TextView titleView;

    /**
     * CardControlsBinding passes its ClickAction here once, in its setup pass.
     */
    public abstract void setCallback(ClickAction clickAction);

    public abstract void setEnabledState(boolean z);

    public abstract void setFrozen(boolean z);

    public abstract void setSelected(boolean z);

    public CardPromptBinding(Object obj, View view, ConstraintLayout constraintLayout, TextView textView) {
        super(obj, view, 0);
        this.container = constraintLayout;
        this.titleView = textView;
    }
}
