/*
 * A text view for contact names that, on creation, sets a 5dp gap between its text and any
 * compound drawables, converted to whole pixels.
 */
package com.galnobex.ui.payment.custom_view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import app.settings2.ViewUtils;

public class ContactNameTextView extends AppCompatTextView {
    public ContactNameTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setCompoundDrawablePadding((int) ViewUtils.dpToPx(5, context));
    }
}
