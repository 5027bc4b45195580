/*
 * Abstract data binding for a layout with one button and two variables, an enabled flag and a
 * BaseCardViewModel, whose setters a subclass implements.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

import app.cards.virtual.BaseCardViewModel;

public abstract class EmptyCardState extends ViewDataBinding {
    public final Button button;
    public boolean enabled;
    public BaseCardViewModel model;

    public abstract void setEnabled(boolean z);

    public abstract void setModel(BaseCardViewModel baseCardViewModel);

    public EmptyCardState(Object obj, View view, Button button2) {
        // One observable local field slot is reserved.
        super(obj, view, 1);
        this.button = button2;
    }
}
