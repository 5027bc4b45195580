/*
 * Abstract binding for a card with a floating action button. The title, subtitle, expanded flag
 * and click action are plain fields that a concrete subclass fills through the abstract setters.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import callback.ClickAction;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class CardFabBinding extends ViewDataBinding {
    public String title;
    public String subtitle;
    public boolean expanded;
    public final FloatingActionButton fab;
    public final MaterialCardView card;
    public Runnable listenerRunnable;
    public CardFabBinding(Object bindingComponent, View root, FloatingActionButton fab, MaterialCardView cardView) {
        // The 0 tells the base class that no observable fields are tracked, since every bound
        // value is a plain field.
        super(bindingComponent, root, 0);
        this.fab = fab;
        this.card = cardView;
    }
    public abstract void setTitle(String title);
    public abstract void setExpanded(boolean expanded);
    public abstract void setSubtitle(String subtitle);

    public abstract void setListener(ClickAction listener);
}
