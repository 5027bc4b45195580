/*
 * A ViewBinding holder that callers build from found views and then read through its public final
 * fields. Nothing here inflates, checks for null or links the submit button to the checkbox
 * fields.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.galnobex.ui.customview.CheckboxTextView;
import androidx.viewbinding.ViewBinding;

/** Views of the legal update screen (activity_legal_update); getRoot returns the ConstraintLayout. */
public final class VelviFenBinding implements ViewBinding {

   /**
    * Public as well as returned by getRoot, so callers can use it as a ConstraintLayout without a
    * cast.
    */
   public final ConstraintLayout rootView;
   public final Button submitButton;
   public final CheckboxTextView marketingCheckbox;
   public final CheckboxTextView privacyCheckbox;
   public final CheckboxTextView termsCheckbox;
   public final AppCompatTextView changelogText;

   /**
    * No argument is checked; a null stays in its final field.
    */
   public VelviFenBinding(ConstraintLayout rootView, Button submitButton, CheckboxTextView marketingCheckbox, CheckboxTextView privacyCheckbox, CheckboxTextView termsCheckbox, AppCompatTextView changelogText) {
      this.rootView = rootView;
      this.submitButton = submitButton;
      this.marketingCheckbox = marketingCheckbox;
      this.privacyCheckbox = privacyCheckbox;
      this.termsCheckbox = termsCheckbox;
      this.changelogText = changelogText;
   }

   @Override
   public final View getRoot() {
      return this.rootView;
   }
}
