/*
 * Abstract data binding for the layout_occupation_header layout, exposing two TextViews and
 * reserving no observable-field slots.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.galnobex.R;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TwoTextBinding extends ViewDataBinding {

    public static final int NO_ID = 0;
    public final TextView firstText;
    public final TextView secondText;

    public TwoTextBinding(Object bindingComponent, View root, TextView firstText, TextView secondText) {
        super(bindingComponent, root, 0);

        this.firstText = firstText;
        this.secondText = secondText;
    }

    /**
     * DataBindingUtil inflates the layout and returns the binding mapped to it; attachToParent
     * decides whether the root is added to parent.
     */
    public static TwoTextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.layout_occupation_header, parent, attachToParent);
    }
}
