/*
 * Abstract data binding for the fragment_credits_dashboard layout, exposing its RecyclerView and
 * Toolbar with no observable-field slots; inflate goes through DataBindingUtil, which returns the
 * concrete binding mapped to that layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galnobex.R;

public abstract class RecyclerToolbarBinding2 extends ViewDataBinding {

    public static final int NO_ID = 0;
    public final RecyclerView recyclerView;
    public final Toolbar toolbar;

    public RecyclerToolbarBinding2(Object bindingComponent, View root, RecyclerView recyclerView, Toolbar toolbar) {
        super(bindingComponent, root, 0);

        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    /**
     * parent supplies layout params; the root is attached to it only when attachToParent is true.
     */
    public static RecyclerToolbarBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_credits_dashboard, parent, attachToParent);
    }
}
