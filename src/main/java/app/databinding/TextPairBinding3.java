/*
 * Abstract binding base that stores two text views passed by a subclass and reserves no
 * observable-field slots, because it passes a local field count of zero.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class TextPairBinding3 extends ViewDataBinding {
  public static final int DEFAULT_FLAG = 0;

  public final AppCompatTextView firstLabel;

  public final AppCompatTextView secondLabel;

  public TextPairBinding3(Object bindingComponent, View root, AppCompatTextView firstLabel, AppCompatTextView secondLabel) {
    super(bindingComponent, root, 0);
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
  }
}
