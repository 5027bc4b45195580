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

/**
 * Plain view holder for a contact row, with no data binding or dirty flags. Every field is set
 * once in the constructor, and getRoot returns the ConstraintLayout.
 */
public final class ContactRowBinding implements e6.a_2 {

   public final Button actionSecondaryButton;
   public final Button actionSelectButton;
   public final CardView cardViewSmall;
   public final CheckboxTextView checkBoxView;
   public final ImageButton closeButton;
   public final ContactPhotoView contactPhotoView;
   public final TextView contactTextView;
   public final View dividerV1;
   public final TextView extraText1;
   public final TextView extraText2;
   public final TextView extraText3;
   public final TextView extraText4;
   public final ImageView imageViewUrl;
   public final LinearProgressIndicator progressBar;
   public final TextView rightTextView;
   public final ConstraintLayout rootView;
   public final TextView textView;
   public final TextView textViewMain;
   public final TextView txtFirstChar;
   public final TextView valueTextView;

   /**
    * The parameter order differs from the field order. Many parameters are TextView, so passing
    * two of them in swapped order still compiles and silently binds the wrong views. Callers must
    * follow this signature exactly.
    */
   public ContactRowBinding(ConstraintLayout rootView, Button actionSecondaryButton, Button actionSelectButton, View dividerV1, CheckboxTextView checkBoxView, ImageButton closeButton, CardView cardViewSmall, ContactPhotoView contactPhotoView, ImageView imageViewUrl, LinearProgressIndicator progressBar, TextView textView, TextView rightTextView, TextView textViewMain, TextView txtFirstChar, TextView contactTextView, TextView valueTextView, TextView extraText1, TextView extraText2, TextView extraText3, TextView extraText4) {
      this.rootView = rootView;
      this.actionSecondaryButton = actionSecondaryButton;
      this.actionSelectButton = actionSelectButton;
      this.dividerV1 = dividerV1;
      this.checkBoxView = checkBoxView;
      this.closeButton = closeButton;
      this.cardViewSmall = cardViewSmall;
      this.contactPhotoView = contactPhotoView;
      this.imageViewUrl = imageViewUrl;
      this.progressBar = progressBar;
      this.textView = textView;
      this.rightTextView = rightTextView;
      this.textViewMain = textViewMain;
      this.txtFirstChar = txtFirstChar;
      this.contactTextView = contactTextView;
      this.valueTextView = valueTextView;
      this.extraText1 = extraText1;
      this.extraText2 = extraText2;
      this.extraText3 = extraText3;
      this.extraText4 = extraText4;
   }

   @Override
   public final View getRoot() {
      return this.rootView;
   }
}
