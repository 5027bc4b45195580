/*
 * Plain view-binding holder for a form screen. It holds a constraint-layout root, six plain views,
 * a title, a submit button, an input field, a close button, two AppCompat edit fields, a circular
 * progress indicator and four more text views. The constructor only stores each view in the field
 * of the same name, and getRoot hands back the root; there is no observing or rebinding.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import androidx.viewbinding.ViewBinding;

public final class ProfileFormBinding2 implements ViewBinding {

  public final ConstraintLayout root;

  public final View headerView;
  public final View contentView;
  public final View footerView;
  public final View dividerView;
  public final View overlayView;
  public final View spacerView;

  public final TextView titleText;
  public final Button submitButton;
  /**
   * inputField is a plain EditText, while pinField and confirmPinField are AppCompatEditText, so
   * code reaching these fields gets those static types.
   */
  public final EditText inputField;
  public final ImageButton closeButton;
  public final AppCompatEditText pinField;
  public final AppCompatEditText confirmPinField;
  public final CircularProgressIndicator progressIndicator;

  public final TextView subtitleText;
  public final TextView errorText;
  public final TextView hintText;
  public final TextView counterText;

  /**
   * Parameters are stored one-to-one by name and order; a null argument is stored as is, without
   * any check.
   */
  public ProfileFormBinding2(
      ConstraintLayout root,
      View headerView,
      View contentView,
      View footerView,
      View dividerView,
      View overlayView,
      View spacerView,
      TextView titleText,
      Button submitButton,
      EditText inputField,
      ImageButton closeButton,
      AppCompatEditText pinField,
      AppCompatEditText confirmPinField,
      CircularProgressIndicator progressIndicator,
      TextView subtitleText,
      TextView errorText,
      TextView hintText,
      TextView counterText
  ) {
    this.root = root;
    this.headerView = headerView;
    this.contentView = contentView;
    this.footerView = footerView;
    this.dividerView = dividerView;
    this.overlayView = overlayView;
    this.spacerView = spacerView;
    this.titleText = titleText;
    this.submitButton = submitButton;
    this.inputField = inputField;
    this.closeButton = closeButton;
    this.pinField = pinField;
    this.confirmPinField = confirmPinField;
    this.progressIndicator = progressIndicator;
    this.subtitleText = subtitleText;
    this.errorText = errorText;
    this.hintText = hintText;
    this.counterText = counterText;
  }

  @Override
  public final View getRoot() {
    // Returns the constraint-layout root given to the constructor.
    return root;
  }
}
