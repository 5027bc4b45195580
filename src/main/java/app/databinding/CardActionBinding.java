/*
 * Declares the binding for a card with a floating action button. It exposes the button and the
 * card view, and leaves to a concrete binding the setters for the prompt action, title, subtitle
 * and loading state.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import callback.ClickAction;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class CardActionBinding extends ViewDataBinding {

    public final FloatingActionButton actionButton;
    public final MaterialCardView cardView;
    public Runnable mAction;
    public boolean mLoading;
    public String mSubtitle;
    public String mTitle;

    public CardActionBinding(Object bindingComponent, View root, FloatingActionButton actionButton, MaterialCardView cardView) {
        // Zero local fields, so this class itself observes nothing.
        super(bindingComponent, root, 0);
        this.actionButton = actionButton;
        this.cardView = cardView;
    }

    public abstract void setPrompt(@androidx.annotation.Nullable ClickAction prompt);

    public abstract void setTitle(@androidx.annotation.Nullable String title);

    public abstract void setSubtitle(@androidx.annotation.Nullable String subtitle);

    public abstract void setLoading(boolean loading);

}
