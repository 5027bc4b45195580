package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Row binding with an icon, a title and an included button binding. It has no variables and no
 * setters.
 */
public abstract class ListItemBinding extends ViewDataBinding {
    public static final int variableId;
    public final ConstraintLayout root;
    public final ButtonBinding2 buttonRoot;
    public final ImageView Icon;
    public final TextView Title;
    static {
        variableId = 0;
    }

    public ListItemBinding(Object bindingComponent, View root, ConstraintLayout layout, ButtonBinding2 buttonRoot, ImageView Icon, TextView Title) {
        super(bindingComponent, root, 1);
        this.root = layout;
        this.buttonRoot = buttonRoot;
        this.Icon = Icon;
        this.Title = Title;
    }
}
