/*
 * Abstract data-binding holder for a screen of seven ContentLoadingContainer views with a single
 * boolean loading flag, mLoading, whose setter setLoading is left to a subclass.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.galnobex.core.ui.view.content_loading_container.ContentLoadingContainer;

public abstract class LoadingBinding extends ViewDataBinding {
    public final ContentLoadingContainer container;
    public final ContentLoadingContainer container1;
    public final ContentLoadingContainer container2;
    public final ContentLoadingContainer container3;
    public final ContentLoadingContainer container4;
    public final ContentLoadingContainer container5;
    public final ContentLoadingContainer container6;
    /**
     * Plain field with no change notification of its own; it defaults to false.
     */
    public boolean mLoading;

    public LoadingBinding(Object bindingComponent, View root,
                          ContentLoadingContainer container,
                          ContentLoadingContainer container1,
                          ContentLoadingContainer container2,
                          ContentLoadingContainer container3,
                          ContentLoadingContainer container4,
                          ContentLoadingContainer container5,
                          ContentLoadingContainer container6) {
        // No observable local-field slots are reserved; the containers are plain view references.
        super(bindingComponent, root, 0);
        this.container = container;
        this.container1 = container1;
        this.container2 = container2;
        this.container3 = container3;
        this.container4 = container4;
        this.container5 = container5;
        this.container6 = container6;
    }

    /**
     * Declared abstract so each concrete binding defines how the flag reaches its views.
     */
    public abstract void setLoading(boolean loading);
}
