/*
 * Abstract binding for a list screen made of a RecyclerView and a create button, holding the list
 * view model. inflate builds it from the loyalty cards fragment layout, and a concrete subclass
 * implements setViewModel.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.galnobex.R;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.priderel.list.PrideRelViewModel;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class FabRecyclerBinding extends ViewDataBinding {
    public PrideRelViewModel viewModel;
    public static final int variableId;
    public final FloatingActionButton btnCreate;
    public final RecyclerView recycler;
    static {
        variableId = 0;
    }

    public FabRecyclerBinding(Object bindingComponent, View root, FloatingActionButton fab, RecyclerView recycler) {
        super(bindingComponent, root, 0);
        // The fab parameter is stored as btnCreate.
        this.btnCreate = fab;
        this.recycler = recycler;
    }
    public abstract void setViewModel(PrideRelViewModel model);

    public static FabRecyclerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // DataBindingUtil.inflate inflates the layout and returns its binding; with attachToParent
        // false, the root is not added to parent.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_loyalty_cards, parent, attachToParent);
    }
}
