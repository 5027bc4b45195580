/*
 * Abstract data-binding holder whose single field is a nested FourFieldFormBinding; inflate builds
 * it from fragment_top_up_bank_transfer through DataBindingUtil.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.galnobex.R;
import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class WrapperBinding extends ViewDataBinding {
    public static final int bindingIndex;
    public final FourFieldFormBinding container;

    static {
        bindingIndex = 0;
    }

    public WrapperBinding(Object bindingComponent, View root, FourFieldFormBinding container) {
        // One observable local-field slot is reserved, and the nested form binding is kept as a
        // final reference.
        super(bindingComponent, root, 1);
        this.container = container;
    }

    public static WrapperBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_top_up_bank_transfer, parent, attachToParent);
    }
}
