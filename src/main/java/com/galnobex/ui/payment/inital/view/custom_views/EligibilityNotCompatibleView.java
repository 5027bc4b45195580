/*
 * A text view preset for the not-compatible case. Its constructor sets the message string, places
 * a drawable above the text and separates the two by a dimension resource, truncated to whole
 * pixels by the int cast.
 */
package com.galnobex.ui.payment.inital.view.custom_views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.galnobex.R;

public class EligibilityNotCompatibleView extends AppCompatTextView {

    public EligibilityNotCompatibleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText(R.string.payments_not_compatible_message);
        setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.unhappy_face, 0, 0);
        setCompoundDrawablePadding((int) context.getResources().getDimension(R.dimen.margin_tiny));
    }

}
