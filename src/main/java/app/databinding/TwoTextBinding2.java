/*
 * Abstract base that holds two text views for subclasses and passes 0 observable-field slots to
 * ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class TwoTextBinding2 extends ViewDataBinding {

    public static final int DEFAULT_VALUE;
    public final AppCompatTextView firstText;
    public final AppCompatTextView secondText;

    static {
        // Because it is assigned in a static block, DEFAULT_VALUE is not a compile-time constant,
        // and other classes read it at run time.
        DEFAULT_VALUE = 0;
    }

    public TwoTextBinding2(Object obj, View view, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2) {
        super(obj, view, 0);
        this.firstText = appCompatTextView;
        this.secondText = appCompatTextView2;
    }

}
