/*
 * Abstract binding for a layout with one Toolbar, backed by a DetailsViewModel that is set through
 * setViewModel.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import fragments2.DetailsViewModel;

public abstract class ToolbarBinding2 extends ViewDataBinding {

    public static final int CLASS_INIT;

    public DetailsViewModel viewModel;

    public final Toolbar toolbar2;

    static {
        CLASS_INIT = 0;
    }

    public ToolbarBinding2(Object context, View view,
                    Toolbar toolbar2) {
        // Reserves one observable slot for the subclass.
        super(context, view, 1);
        this.toolbar2 = toolbar2;
    }

    public abstract void setViewModel(DetailsViewModel viewModel);
}
