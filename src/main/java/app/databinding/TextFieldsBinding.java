/*
 * Declares the abstract binding for a text field layout with one value TextView and four
 * variables: a selected flag, primary and secondary text, and a hint. A subclass implements the
 * four setters, and the public fields hold the current values.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class TextFieldsBinding extends ViewDataBinding {

    public final TextView valueText;

    /**
     * Defaults to false until setSelected is called; the three strings below default to null.
     */
    public boolean selected;

    @Nullable
    public String primaryText;

    @Nullable
    public String secondaryText;

    @Nullable
    public String hint;

    public TextFieldsBinding(
            @NonNull final Object bindingComponent,
            @NonNull final View root,
            @NonNull final TextView valueText
    ) {

        // A slot count of 0: the variables are plain values, not observables.
        super(bindingComponent,
                root,
                0);

        this.valueText = valueText;
    }

    public abstract void setSelected(
            final boolean selected
    );

    public abstract void setPrimaryText(
            @Nullable final String primaryText
    );

    public abstract void setSecondaryText(
            @Nullable final String secondaryText
    );

    public abstract void setHint(
            @Nullable final String hint
    );
}
