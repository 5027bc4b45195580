/*
 * Base for bindings that hold one toolbar view and no observable slots; the constructor stores the
 * toolbar and passes the root up.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class ToolbarBinding3 extends ViewDataBinding {
    public final Toolbar toolbar;

    public ToolbarBinding3(final Object bindingComponent, final View root, final Toolbar toolbar) {
        super(bindingComponent, root, 0);
        this.toolbar = toolbar;
    }

}
