/*
 * Shows an eligibility error as a vertically stacked, centred layout that holds a message text and
 * a retry button, both inflated from a layout resource. Callers set the message by string resource
 * id.
 */
package com.galnobex.ui.payment.inital.view.custom_views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galnobex.R;

public class EligibilityErrorView extends LinearLayout {

    public interface OnRetryListener {
    }

    @BindView(R.id.payments_error_message_text_view)
    TextView mMessageTextView;

    public EligibilityErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // Inflating with this view as the root adds the layout's children directly here. It must
        // run before the bind call, which looks those children up by id.
        View.inflate(context, R.layout.eligibility_error_view, this);
        ButterKnife.bind(this, this);

    }

    public void setErrorMessage(@StringRes int message) {
        mMessageTextView.setText(message);
    }

    public void setOnRetryListener(OnRetryListener listener) {
    }

    @OnClick(R.id.payments_error_retry_button)
    public void onRetryButtonClicked() {
    }
}
