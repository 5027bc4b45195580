/*
 * Abstract base for a layout of four ContentLoadingContainers, with a static inflate helper that
 * builds the binding for layout_vignette_item_loading.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.galnobex.R;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.galnobex.core.ui.view.content_loading_container.ContentLoadingContainer;

public abstract class LoadingContainersBinding extends ViewDataBinding {

    public static final int LAYOUT_ID = 0;

    public final ContentLoadingContainer firstContainer;

    public final ContentLoadingContainer fourthContainer;

    public final ContentLoadingContainer secondContainer;

    public final ContentLoadingContainer thirdContainer;

    /**
     * Arguments fill first, second, third and fourth in that order; GuidelineLoadingBinding passes
     * its slots 3, 4, 1 and 2 here. No observable fields are reserved.
     */
    public LoadingContainersBinding(Object obj, View view, ContentLoadingContainer contentLoadingContainer, ContentLoadingContainer contentLoadingContainer2, ContentLoadingContainer contentLoadingContainer3, ContentLoadingContainer contentLoadingContainer4) {
        super(obj, view, 0);
        this.firstContainer = contentLoadingContainer;
        this.secondContainer = contentLoadingContainer2;
        this.thirdContainer = contentLoadingContainer3;
        this.fourthContainer = contentLoadingContainer4;
    }

    public static LoadingContainersBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // DataBindingUtil.inflate returns the binding generated for that layout; if it is not a
        // LoadingContainersBinding, the cast on return throws ClassCastException. attachToParent
        // decides whether the new root is added to parent.
        return DataBindingUtil.inflate(inflater, R.layout.layout_vignette_item_loading, parent, attachToParent);
    }
}
