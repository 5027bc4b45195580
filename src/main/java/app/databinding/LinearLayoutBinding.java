/*
 * View binding that holds a LinearLayout root and one TextView. getRoot returns the root given to
 * the constructor, and no lookup or inflation happens here.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

public final class LinearLayoutBinding implements ViewBinding {

    public final LinearLayout rootLayout;
    public final TextView textView;

    public LinearLayoutBinding(LinearLayout rootLayout, TextView textView) {
        this.rootLayout = rootLayout;
        this.textView = textView;
    }

    @Override
    public final View getRoot() {
        return rootLayout;
    }
}
