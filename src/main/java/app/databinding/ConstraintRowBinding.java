/*
 * Binding for an overlay made of a ConstraintLayout root, a dot ImageView and a label TextView; it
 * has no variables and reserves no observable field slots.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.galnobex.R;

public abstract class ConstraintRowBinding extends ViewDataBinding {
    public static final int defaultId = 0;
    public final ImageView ivBlinkDot;
    public final TextView labelText;
    public final ConstraintLayout rootLayout;

    /**
     * Arguments come in the order root layout, image, text, which differs from the order of the
     * fields above.
     */
    public ConstraintRowBinding(Object obj, View view, ConstraintLayout constraintLayout, ImageView imageView,
            TextView textView) {
        super(obj, view, 0);
        this.rootLayout = constraintLayout;
        this.ivBlinkDot = imageView;
        this.labelText = textView;
    }

    /**
     * Inflates layout_kyc_statement_video_overlay; a layout bound to any other class would fail
     * the cast.
     */
    public static ConstraintRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.layout_kyc_statement_video_overlay, parent, attachToParent);
    }
}
