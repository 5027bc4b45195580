/*
 * Holds the views of one row layout as public final fields, with getRoot returning the
 * ConstraintLayout passed first to the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.galnobex.ui.customview.CheckboxTextView;
import com.galnobex.ui.payment.custom_view.ContactPhotoView;
import androidx.viewbinding.ViewBinding;

public final class ContactRowBinding implements ViewBinding {

   public final Button primaryButton;
   public final Button secondaryButton;
   public final CardView cardContainer;
   public final CheckboxTextView checkboxText;
   public final ImageButton closeButton;
   public final ContactPhotoView contactPhoto;
   public final TextView labelText;
   public final View divider;
   public final TextView extraTextOne;
   public final TextView extraTextTwo;
   public final TextView extraTextThree;
   public final TextView extraTextFour;
   public final ImageView iconImage;
   public final LinearProgressIndicator progressBar;
   public final TextView subtitleText;
   public final ConstraintLayout rootView;
   public final TextView titleText;
   public final TextView amountText;
   public final TextView detailText;
   public final TextView valueText;

   /**
    * Parameter names differ from field names: actionSecondaryButton goes to primaryButton,
    * actionSelectButton to secondaryButton, dividerV1 to divider, cardViewSmall to cardContainer,
    * imageViewUrl to iconImage, textView to titleText, rightTextView to subtitleText, textViewMain
    * to amountText, txtFirstChar to detailText and contactTextView to labelText. Keep this mapping
    * in mind before reordering arguments.
    */
   public ContactRowBinding(ConstraintLayout rootView, Button actionSecondaryButton, Button actionSelectButton, View dividerV1, CheckboxTextView checkBoxView, ImageButton closeButton, CardView cardViewSmall, ContactPhotoView contactPhotoView, ImageView imageViewUrl, LinearProgressIndicator progressBar, TextView textView, TextView rightTextView, TextView textViewMain, TextView txtFirstChar, TextView contactTextView, TextView valueTextView, TextView extraText1, TextView extraText2, TextView extraText3, TextView extraText4) {
      this.rootView = rootView;
      this.primaryButton = actionSecondaryButton;
      this.secondaryButton = actionSelectButton;
      this.divider = dividerV1;
      this.checkboxText = checkBoxView;
      this.closeButton = closeButton;
      this.cardContainer = cardViewSmall;
      this.contactPhoto = contactPhotoView;
      this.iconImage = imageViewUrl;
      this.progressBar = progressBar;
      this.titleText = textView;
      this.subtitleText = rightTextView;
      this.amountText = textViewMain;
      this.detailText = txtFirstChar;
      this.labelText = contactTextView;
      this.valueText = valueTextView;
      this.extraTextOne = extraText1;
      this.extraTextTwo = extraText2;
      this.extraTextThree = extraText3;
      this.extraTextFour = extraText4;
   }

   /**
    * Returns the root that was passed in; no lookup or inflation happens here.
    */
   @Override
   public final View getRoot() {
      return this.rootView;
   }
}
