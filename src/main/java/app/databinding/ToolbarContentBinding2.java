/*
 * Abstract data binding holding a toolbar and an included VerificationViewBinding header, with one
 * observable slot reserved.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class ToolbarContentBinding2 extends ViewDataBinding {
    public static final int LAYOUT_ID = 0;
    public final VerificationViewBinding header;
    public final Toolbar toolbar;

    public ToolbarContentBinding2(Object obj, View view, VerificationViewBinding verificationViewBinding, Toolbar toolbar2) {
        super(obj, view, 1);
        // The header is kept as a binding object, so its views are reached through it.
        this.header = verificationViewBinding;
        this.toolbar = toolbar2;
    }
}
