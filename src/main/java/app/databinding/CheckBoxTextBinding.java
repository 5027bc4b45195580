/*
 * Abstract binding for a consent row with a CheckBox and a label, backed by a ConsentItemState
 * that is set through setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.occupation.selection.ConsentItemState;

public abstract class CheckBoxTextBinding extends ViewDataBinding {

    public static final int CLASS_INIT;

    /**
     * Named viewModel, but its type is the row's state object.
     */
    public ConsentItemState viewModel;

    public final CheckBox checkBox;
    public final TextView label;

    static {
        CLASS_INIT = 0;
    }

    public CheckBoxTextBinding( Object _bindingComponent, View _root,
                                CheckBox checkBox,
                                TextView label) {
        // Reserves four observable slots for the subclass.
        super(_bindingComponent, _root, 4);
        this.checkBox = checkBox;
        this.label = label;
    }

    public abstract void setViewModel(ConsentItemState viewModel);
}
