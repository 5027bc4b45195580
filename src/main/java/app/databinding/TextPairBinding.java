/*
 * Abstract data binding for a title and subtitle TextView pair driven by a
 * ResourceManagerDelegate, with one observable-field slot. Subclasses implement setViewModel, and
 * getViewModel returns the protected field as stored.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import freemium.plans.ui.ResourceManagerDelegate;

public abstract class TextPairBinding extends ViewDataBinding {

    public static final int NO_ID = 0;
    protected ResourceManagerDelegate viewModel;
    public final TextView titleView;
    public final TextView subtitleView;

    public TextPairBinding(Object bindingComponent, View root, TextView titleView, TextView subtitleView) {
        super(bindingComponent, root, 1);

        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    public abstract void setViewModel(ResourceManagerDelegate viewModel);

    public ResourceManagerDelegate getViewModel() {
        return viewModel;
    }
}
