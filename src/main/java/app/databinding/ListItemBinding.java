/*
 * Abstract binding for a list row with an overlay layout, an icon and a label, plus an included
 * layout whose own binding is kept as itemViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ListItemBinding extends ViewDataBinding {
    public static final int variableId;
    public final ConstraintLayout documentsOverlay;
    public final ButtonBinding2 itemViewModel;
    public final ImageView icon;
    public final TextView label;
    static {
        variableId = 0;
    }

    public ListItemBinding(Object bindingComponent, View root, ConstraintLayout layout, ButtonBinding2 itemViewModel, ImageView icon, TextView label) {
        // The base class tracks 1 observable field.
        super(bindingComponent, root, 1);
        this.documentsOverlay = layout;
        this.itemViewModel = itemViewModel;
        this.icon = icon;
        this.label = label;
    }
}
