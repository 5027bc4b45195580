/*
 * Abstract binding that holds loading, title and subtitle values and leaves their setters to
 * subclasses; it observes no fields, so it passes a local field count of 0.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class TitledBinding extends ViewDataBinding {

    public boolean loading;
    public String title;
    public String subtitle;

    public abstract void setLoading(boolean loading);

    public abstract void setSubtitle(String subtitle);

    public abstract void setTitle(String title);

    public TitledBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
