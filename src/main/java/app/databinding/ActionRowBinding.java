/*
 * Declares the binding contract for a row layout with a title, a subtitle, an icon view, an icon
 * button and an action button. Each bindable value has a public field and a matching abstract
 * setter, so a concrete subclass decides how a value reaches the views. inflate obtains that
 * subclass from DataBindingUtil for R.layout.layout_card_prompt.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.galnobex.R;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ActionRowBinding extends ViewDataBinding {
    public static final int layoutId = 0;

    /**
     * The icon is held both as a Drawable and as a resource id; this class sets no precedence
     * between them. The int fields default to 0, enabled to false, and references to null.
     */
    public Drawable icon;

    public boolean enabled;

    public String subtitle;

    public String actionLabel;

    /**
     * The three Runnable fields (onClick, onAction, onLongClick) start null, and the abstract
     * setters accept null for each of them.
     */
    public Runnable onClick;

    public String title;

    public Runnable onAction;

    public int iconRes;

    public Runnable onLongClick;

    public int tint;
    @NonNull
    public final Button actionButton;

    @NonNull
    public final ImageButton iconButton;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final TextView subtitleView;

    @NonNull
    public final TextView titleView;

    /**
     * The concrete subclass passes in the views it has located; this base only stores them, and
     * each one is annotated NonNull.
     */
    public ActionRowBinding(Object _bindingComponent, View _root, Button actionButton, ImageButton iconButton, ImageView iconView, TextView subtitleView, TextView titleView) {
        // A local field count of 0 means this binding observes no LiveData or Observable objects
        // of its own.
        super(_bindingComponent, _root, 0);

        this.actionButton = actionButton;
        this.iconButton = iconButton;
        this.iconView = iconView;
        this.subtitleView = subtitleView;
        this.titleView = titleView;
    }

    public abstract void setIcon(@Nullable Drawable icon);

    public abstract void setEnabled(boolean enabled);

    public abstract void setSubtitle(@Nullable String subtitle);

    public abstract void setActionLabel(@Nullable String actionLabel);

    public abstract void setOnClick(@Nullable Runnable onclick);

    public abstract void setTitle(@Nullable String title);

    public abstract void setOnAction(@Nullable Runnable onAction);

    public abstract void setIconRes(int iconRes);

    public abstract void setOnLongClick(@Nullable Runnable onLongClick);

    public abstract void setTint(int tint);

    /**
     * The return type is inferred from the assignment target; attachToParent follows
     * LayoutInflater rules, so the new root is added to parent only when it is true.
     */
    public static ActionRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.layout_card_prompt, parent, attachToParent);
    }
}
