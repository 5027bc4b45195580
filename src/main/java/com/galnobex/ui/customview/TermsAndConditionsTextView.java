package com.galnobex.ui.customview;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import app.fragment2.ClickRouter;

/**
 * Terms text whose link part, from linkStartIndex to the end, opens the terms; a tap anywhere
 * else toggles the owner's check box.
 */
public class TermsAndConditionsTextView extends AppCompatTextView {

    public interface OnLinkClickListener {
        void toggleCheckbox();

        void openUrl();
    }

    public OnLinkClickListener linkClickListener;
    /** Set by a tap on the link, so that the same tap is not also taken as a tap on the text. */
    public boolean linkClicked;
    public int linkStartIndex = -1;

    public TermsAndConditionsTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHyperLinkStartIndex(int index) {
        linkStartIndex = index;
    }

    public void setOnActionListener(OnLinkClickListener listener) {
        linkClickListener = listener;
        setOnClickListener(new ClickRouter(this, 4));
    }

    public void applyHyperLink() {
        CharSequence text = getText();
        SpannableString spannable = new SpannableString(text);
        spannable.setSpan(new TermsLinkSpan(this), linkStartIndex, text.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        // Without LinkMovementMethod the span receives no clicks.
        setMovementMethod(LinkMovementMethod.getInstance());
        setText(spannable);
    }
}
