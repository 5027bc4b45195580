/*
 * Abstract binding base that holds fifteen view references handed in by a subclass constructor and
 * registers no observable fields with ViewDataBinding. The fields are final and set once in the
 * constructor, so a subclass must resolve every view before calling it. Subclasses supply the
 * binding logic itself: executeBindings, invalidation and variable handling.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.TextInputLayout;

public abstract class FormBinding extends ViewDataBinding {
  public static final int DEFAULT_FLAG = 0;

  public final Button button;

  public final EditText editText;

  public final AppCompatEditText inputEditText;

  public final AppCompatImageView iconView;

  public final ConstraintLayout contentLayout;

  public final CircularProgressIndicator progressIndicator;

  public final TextInputLayout inputLayout;

  public final Toolbar toolbar;

  public final TextView captionView;

  public final TextView footerView;

  public final TextView hintView;

  public final TextView labelView;

  public final TextView subtitleView;

  public final TextView titleView;

  public final TextView valueView;

  /**
   * Several parameters share a type, for example seven TextViews, so the compiler cannot catch
   * arguments passed in the wrong order. A swap silently binds the wrong view to a field.
   */
  public FormBinding(Object bindingComponent, View root, Button button, EditText editText, AppCompatEditText inputEditText, AppCompatImageView iconView, ConstraintLayout contentLayout, CircularProgressIndicator progressIndicator, TextInputLayout inputLayout, Toolbar toolbar, TextView captionView, TextView footerView, TextView hintView, TextView labelView, TextView subtitleView, TextView titleView, TextView valueView) {
    // The zero is the local field count, meaning this base reserves no observable-field slots.
    super(bindingComponent, root, 0);
    this.button = button;
    this.editText = editText;
    this.inputEditText = inputEditText;
    this.iconView = iconView;
    this.contentLayout = contentLayout;
    this.progressIndicator = progressIndicator;
    this.inputLayout = inputLayout;
    this.toolbar = toolbar;
    this.captionView = captionView;
    this.footerView = footerView;
    this.hintView = hintView;
    this.labelView = labelView;
    this.subtitleView = subtitleView;
    this.titleView = titleView;
    this.valueView = valueView;
  }
}
