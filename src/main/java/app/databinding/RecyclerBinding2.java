/*
 * Abstract data-binding holder for a duration-selection screen with a RecyclerView and a toolbar.
 * It also holds a VignetteDurationViewModel reference and an abstract no-argument setLoading left
 * to a subclass, and inflate creates it from fragment_vignettes_select_duration.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerBinding2 extends ViewDataBinding {
    public static final int bindingIndex;
    public final RecyclerView recyclerView;
    public final Toolbar toolbar;

    static {
        bindingIndex = 0;
    }

    public RecyclerBinding2(Object bindingComponent, View root,
                            RecyclerView recyclerView,
                            Toolbar toolbar) {

        // No observable local-field slots are reserved.
        super(bindingComponent, root, 0);
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    public abstract void setLoading();

    // The duration screen binds its view model here.
    public app.vignette.duration.VignetteDurationViewModel viewModel;

    public void setViewModel(app.vignette.duration.VignetteDurationViewModel viewModel) {
        // Only stores the reference: it neither sets a dirty flag nor requests a rebind, so
        // nothing on screen changes on its own.
        this.viewModel = viewModel;
    }

    public static RecyclerBinding2 inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.galnobex.R.layout.fragment_vignettes_select_duration, parent, attachToParent);
    }
}
