/*
 * Abstract binding base that exposes one FrameLayout, handed in by the subclass constructor, and
 * reserves no observable slots.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public abstract class FrameBinding3 extends ViewDataBinding {

    public static final int CLASS_INIT;

    public final FrameLayout frameLayout;

    static {
        CLASS_INIT = 0;
    }

    public FrameBinding3(Object bindingComponent, View view,
                        FrameLayout frameLayout) {
        super(bindingComponent, view, 0);
        this.frameLayout = frameLayout;
    }
}
