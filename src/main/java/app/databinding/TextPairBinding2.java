/*
 * Abstract data binding that holds two AppCompatTextViews from its layout as firstLabel and
 * secondLabel, reserves no observable slots and leaves all binding passes to its subclasses.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class TextPairBinding2 extends ViewDataBinding {
    public static final int sDefaultTag;
    public final AppCompatTextView firstLabel;
    public final AppCompatTextView secondLabel;
    
    public TextPairBinding2(final Object o, final View view, final AppCompatTextView firstLabel, final AppCompatTextView secondLabel) {
        super(o, view, 0);
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
    }
    
    static {
        sDefaultTag = 0;
    }
}
