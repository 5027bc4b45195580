/*
 * Abstract binding for a settings row with a toggle: two included prompt bindings, a
 * ConstraintLayout, a Switch, a CheckedTextView and three text views. The row is bound to a
 * PhysicalCardViewModelBase item and a checked flag through abstract setters.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.physicalcard.viewmodel.PhysicalCardViewModelBase;

public abstract class ToggleSettingsBinding extends ViewDataBinding {

    public PhysicalCardViewModelBase mItem;
    public boolean mChecked;
    @NonNull
    public final CardPromptBinding header;
    @NonNull
    public final BaseCardPromptBinding headerContent;
    @NonNull
    public final ConstraintLayout layout;
    @NonNull
    public final Switch toggle;
    @NonNull
    public final TextView titleText;

    @NonNull
    public final CheckedTextView checkedText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView valueText;

    /**
     * header and headerContent are nested bindings for included layouts; the other arguments are
     * plain views, stored as given.
     */
    public ToggleSettingsBinding(Object _bindingComponent, View _root, CardPromptBinding header, BaseCardPromptBinding headerContent, ConstraintLayout layout, Switch toggle, TextView titleText, CheckedTextView checkedText, TextView subtitleText, TextView valueText) {
        // Fourteen local field slots are reserved for objects the subclass observes.
        super(_bindingComponent, _root, 14);
        this.header = header;
        this.headerContent = headerContent;
        this.layout = layout;
        this.toggle = toggle;
        this.titleText = titleText;

        this.checkedText = checkedText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
    }

    public abstract void setItem(@Nullable PhysicalCardViewModelBase item);

    public abstract void setChecked(boolean checked);

}
