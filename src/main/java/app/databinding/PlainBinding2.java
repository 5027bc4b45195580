package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base with no views or variables beyond the root passed up.
 */
public abstract class PlainBinding2 extends ViewDataBinding {

    public PlainBinding2(Object context, View view) {
        super(context, view, 0);
    }

}
