/*
 * Abstract binding that only exposes a circular progress indicator; it has no variables, and its
 * local field count of 0 means it observes nothing.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.progressindicator.CircularProgressIndicator;

public abstract class ProgressIndicatorBinding extends ViewDataBinding {


    @NonNull
    public final CircularProgressIndicator progressIndicator;
    public static final int layoutId = 0;

    public ProgressIndicatorBinding(Object _bindingComponent, View _root, CircularProgressIndicator progressIndicator) {
        super(_bindingComponent, _root, 0);
        this.progressIndicator = progressIndicator;
    }

}
