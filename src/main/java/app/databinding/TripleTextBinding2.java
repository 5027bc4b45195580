/*
 * Holds three TextViews for a binding that observes no fields, storing them in the order the
 * constructor receives them.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TripleTextBinding2 extends ViewDataBinding {
    public static final int LAYOUT_FLAG = 0;
    public final TextView firstText;
    public final TextView secondText;
    public final TextView thirdText;

    public TripleTextBinding2(Object obj, View view, TextView textView, TextView textView2, TextView textView3) {
        // Zero observed fields are declared here.
        super(obj, view, 0);
        this.firstText = textView;
        this.secondText = textView2;
        this.thirdText = textView3;
    }
}
