/*
 * Holds the views of an overlay: a root ConstraintLayout, three buttons, three images, a progress
 * indicator and five text views. It is a plain ViewBinding without dirty flags or rebinds. The
 * constructor copies its arguments into fields in order, and getRoot returns the layout.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import androidx.viewbinding.ViewBinding;

public final class LoadingOverlayBinding implements ViewBinding {

    public final ConstraintLayout mRoot;

    public final Button mPrimaryButton;

    public final Button mSecondaryButton;

    public final ImageButton mCloseButton;

    public final ImageView mImageView1;

    public final ImageView mImageView2;

    public final ImageView mImageView3;

    public final CircularProgressIndicator mProgressIndicator;

    public final TextView mTitleText;

    public final TextView mMessageText;

    public final TextView mPrimaryText;

    public final TextView mSecondaryText;

    public final TextView mAmountText;

    /**
     * Arguments are stored strictly by position, and the parameter names do not match the field
     * names. For example, clipboardImageView becomes mImageView1 and textView becomes
     * mPrimaryText. Callers must pass views in exactly this order.
     */
    public LoadingOverlayBinding(ConstraintLayout rootView, Button includeClaimFormPrimaryButton,
                                 Button mPrimSecondButton, ImageButton includeSuccessCardLoyaltyCardCloseButton,
                                 ImageView clipboardImageView, ImageView safetyPinImageView, ImageView includeSuccessCardLoyaltyCardLogoImageView, CircularProgressIndicator progressIndicator, TextView headerTextView, TextView messageTextView, TextView textView, TextView mPrimSecondaryTextView, TextView includeSuccessCardLoyaltyCardNumberTextView) {
        mRoot = rootView;
        mPrimaryButton = includeClaimFormPrimaryButton;
        mSecondaryButton = mPrimSecondButton;
        mCloseButton = includeSuccessCardLoyaltyCardCloseButton;
        mImageView1 = clipboardImageView;
        mImageView2 = safetyPinImageView;
        mImageView3 = includeSuccessCardLoyaltyCardLogoImageView;
        mProgressIndicator = progressIndicator;
        mTitleText = headerTextView;
        mMessageText = messageTextView;
        mPrimaryText = textView;
        mSecondaryText = mPrimSecondaryTextView;
        mAmountText = includeSuccessCardLoyaltyCardNumberTextView;
    }

    @Override
    public final View getRoot() {
        // Returns the layout given as rootView. This is the view that callers of ViewBinding
        // attach or set as content.
        return mRoot;
    }
}
