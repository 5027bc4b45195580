/*
 * Abstract data binding for the loading placeholder layout, with no bound views and no observable
 * slots; inflate builds the concrete binding through DataBindingUtil.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.galnobex.R;
import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class EmptyBinding2 extends ViewDataBinding {
    public static final int sDefaultTag;

    public EmptyBinding2(final Object o, final View view) {
        // The third super argument, 0, reserves no observable slots.
        super(o, view, 0);
    }
    
    static {
        sDefaultTag = 0;
    }

    public static EmptyBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.layout_service_item_loading, parent, attachToParent);
    }
}
