/*
 * Abstract data binding base that holds an icon button plus a label and a value text view for
 * subclasses.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class ViewBindingBase extends ViewDataBinding {
    public static final int DEFAULT_FLAG = 0;
    public final ImageButton btnIcon;
    public final AppCompatTextView tvLabel;
    public final AppCompatTextView tvValue;

    public ViewBindingBase(Object obj, View view, ImageButton imageButton, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2) {
        // Passes 0 as the local field count, so there are no observable slots for subclasses to
        // register.
        super(obj, view, 0);
        this.btnIcon = imageButton;
        this.tvLabel = appCompatTextView;
        this.tvValue = appCompatTextView2;
    }
}
