package app.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds a RecyclerView and a toolbar. Unlike its siblings it has no view model field, only the
 * abstract setLoading().
 */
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

        super(bindingComponent, root, 0);
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    public abstract void setLoading();
}
