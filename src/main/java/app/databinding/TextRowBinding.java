/*
 * Abstract binding for a row that holds a single TextView; inflate returns whatever concrete
 * binding data binding creates for the header layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.galnobex.R;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TextRowBinding extends ViewDataBinding {
    public static final int NO_ID = 0;
    public final TextView textView;

    public TextRowBinding(Object obj, View view, TextView textView) {
        // Zero observed fields, so no LiveData or observable slots are reserved.
        super(obj, view, 0);
        this.textView = textView;
    }

    public static TextRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToParent true the inflated row is added to parent at once; otherwise parent
        // only supplies layout parameters.
        return DataBindingUtil.inflate(inflater, R.layout.layout_vignette_item_header, parent, attachToParent);
    }
}
