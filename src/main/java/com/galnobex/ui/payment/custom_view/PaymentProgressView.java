/*
 * Shows one of four states of a payment step. These are loading with a spinner, error with an icon
 * and optional retry button, success with a tick, or content with the progress parts hidden and
 * the caller's action button shown. Each state method toggles the inflated children and tells the
 * optional BackNavigationLock whether back navigation is disabled, which is true only while
 * loading. A setup overload must be called before any state method, because notifyLoadingCallback
 * throws otherwise. Style attributes read in the constructor decide whether the retry button and
 * lock are used and which error icon appears.
 */
package com.galnobex.ui.payment.custom_view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galnobex.R;

import app.ui.BackNavigationLock;

public class PaymentProgressView extends LinearLayout {
    @BindView(R.id.payment_progress_view_progress_bar)
    ProgressBar vProgressBar;
    @BindView(R.id.payment_progress_view_image_view)
    ImageView vImage;
    @BindView(R.id.payment_progress_view_message_text_view)
    TextView vMessageText;
    @BindView(R.id.payment_progress_view_retry_button)
    Button vRetryButton;

    /**
     * Set by setup(BackNavigationLock); it may stay null when only the retry setup was used, which
     * the null check in notifyLoadingCallback allows.
     */
    public BackNavigationLock progressCallback;
    /**
     * Optional button owned by the caller: hidden while loading, and enabled and shown again by
     * showContent; every use checks for null.
     */
    public Button actionView;

    public RetryCallback retryListener;

    /**
     * Set true by either setup overload, and checked by every state method through
     * notifyLoadingCallback.
     */
    public boolean initialized = false;
    public final boolean showRetry;
    public final boolean callbackEnabled;
    public final Drawable errorIcon;

    public PaymentProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        inflate(context, R.layout.payment_progress_view, this);
        ButterKnife.bind(this, this);

        // Attributes are read by index into the PaymentProgressView styleable; both booleans
        // default to true, and absent drawables or colors leave the layout's own values in place.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PaymentProgressView);
        try {
            showRetry = a.getBoolean(5, true);
            callbackEnabled = a.getBoolean(1, true);
            Drawable retryBackground = a.getDrawable(3);
            if (retryBackground != null) {
                vRetryButton.setBackground(retryBackground);
            }
            ColorStateList retryColor = a.getColorStateList(4);
            if (retryColor != null) {
                vRetryButton.setTextColor(retryColor);
            }
            // May be null, in which case setError falls back to the built-in error cross.
            errorIcon = a.getDrawable(0);
            ColorStateList messageTextColor = a.getColorStateList(2);
            if (messageTextColor != null) {
                vMessageText.setTextColor(messageTextColor);
            }
        } finally {
            // The TypedArray is recycled even if reading throws.
            a.recycle();
        }
    }

    /**
     * Passing true disables back navigation and false enables it; when callbackEnabled is false
     * the lock is never touched, but the setup check still applies.
     */
    public final void notifyLoadingCallback(boolean loading) {
        if (!initialized) {
            throw new IllegalStateException("PaymentProgressView#setup must be called before using method");
        }
        if (callbackEnabled) {
            if (progressCallback != null) progressCallback.setBackDisabled(loading);
        }
    }

    public void setError(int messageResId) {
        setError(getContext().getString(messageResId));
    }

    public void setError(String message) {
        // Leaving loading releases back navigation first; the retry button is shown only when the
        // showRetry attribute allows it.
        notifyLoadingCallback(false);
        vProgressBar.setVisibility(GONE);
        if (errorIcon != null) {
            vImage.setImageDrawable(errorIcon);
            vImage.setVisibility(VISIBLE);
        } else {
            vImage.setVisibility(VISIBLE);
            vImage.setImageResource(R.drawable.payment_error_cross);
        }
        vMessageText.setVisibility(VISIBLE);
        vMessageText.setText(message);
        if (showRetry) {
            vRetryButton.setVisibility(VISIBLE);
        }
    }

    public void setLoading(int messageResId) {
        setLoading(getContext().getString(messageResId));
    }

    public void setLoading(String message) {
        // The action button is hidden while loading; only showContent shows it again, so setError
        // and setSuccess leave it hidden.
        notifyLoadingCallback(true);
        if (actionView != null) actionView.setVisibility(GONE);
        vProgressBar.setVisibility(VISIBLE);
        vMessageText.setVisibility(VISIBLE);
        vMessageText.setText(message);
        vImage.setVisibility(GONE);
        // When showRetry is false this view never changes the retry button's visibility, so it
        // keeps what the layout gives it.
        if (showRetry) {
            vRetryButton.setVisibility(GONE);
        }
    }

    public void setSuccess(int messageResId) {
        // Unlike setError, this takes only a resource id and sets it on the text view directly.
        notifyLoadingCallback(false);
        vProgressBar.setVisibility(GONE);
        vImage.setVisibility(VISIBLE);
        vImage.setImageResource(R.drawable.payment_success_tick);
        vMessageText.setVisibility(VISIBLE);
        vMessageText.setText(messageResId);
        if (showRetry) {
            vRetryButton.setVisibility(GONE);
        }
    }

    /**
     * Hides every progress part and shows the action button again, enabling it first.
     */
    public final void showContent() {
        notifyLoadingCallback(false);
        if (actionView != null) actionView.setEnabled(true);
        vProgressBar.setVisibility(GONE);
        vMessageText.setVisibility(GONE);
        vImage.setVisibility(GONE);
        if (showRetry) {
            vRetryButton.setVisibility(GONE);
        }
        if (actionView != null) actionView.setVisibility(VISIBLE);
    }

    public void setRetryButtonLabel(int labelResId) {
        vRetryButton.setText(labelResId);
    }

    /**
     * Clicks reach this through the binder's RetryClickListener; with no retry listener set, a
     * click does nothing.
     */
    @OnClick(R.id.payment_progress_view_retry_button)
    public void onRetryButtonClicked() {
        if (retryListener != null) {
            retryListener.onRetry();
        }
    }

    /**
     * Each overload sets only its own callback, so calling one does not clear the other; calling
     * both installs both.
     */
    public void setup(RetryCallback listener) {
        this.initialized = true;
        this.retryListener = listener;
    }

    public void setup(BackNavigationLock progressCallback) {
        this.initialized = true;
        this.progressCallback = progressCallback;
    }

    public interface RetryCallback {
        void onRetry();
    }
}
