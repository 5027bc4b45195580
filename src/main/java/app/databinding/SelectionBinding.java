/*
 * Abstract binding for the occupation list item layout. Setting the OccupationResources view model
 * is left to a subclass, the getter returns the public field, and a static inflate helper builds
 * the binding from layout_occupation_item.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.galnobex.R;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.occupation.ui.OccupationResources;

public abstract class SelectionBinding extends ViewDataBinding {

    public static final int DEFAULT_INDEX = 0;
    public OccupationResources mViewModel;

    public SelectionBinding(Object bindingComponent, View root) {
        // ViewDataBinding is told to observe 1 local field.
        super(bindingComponent, root, 1);
    }
    public abstract void setViewModel(OccupationResources viewModel);

    public OccupationResources getViewModel() {
        return mViewModel;
    }

    public static SelectionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The generic return type casts the binding that DataBindingUtil builds for
        // layout_occupation_item to SelectionBinding. attachToParent decides whether the view is
        // added to parent.
        return DataBindingUtil.inflate(inflater, R.layout.layout_occupation_item, parent, attachToParent);
    }
}
