/*
 * Inflates the authorize-payment dialog layout and binds its single ComposeView under a
 * FrameLayout root, so the dialog's payment info can be set as Compose content through
 * cvPaymentInfo.
 */
package com.galnobex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.galnobex.R;

import android.widget.FrameLayout;
import androidx.compose.ui.platform.ComposeView;

/** View binding of layout/layout_authorize_payment_dialog: its root and the views the screen looks up by id. */
public final class LayoutAuthorizePaymentDialogBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final ComposeView cvPaymentInfo;

    private LayoutAuthorizePaymentDialogBinding(FrameLayout rootView, ComposeView cvPaymentInfo) {
        this.rootView = rootView;
        this.cvPaymentInfo = cvPaymentInfo;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static LayoutAuthorizePaymentDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflating against parent without attaching gives the root parent-based layout params.
     * Attaching is done afterwards with addView, and only when attachToParent is true.
     */
    public static LayoutAuthorizePaymentDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_authorize_payment_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayoutAuthorizePaymentDialogBinding bind(View rootView) {
        // If cvPaymentInfo is missing, NullPointerException is thrown with the id's resource name,
        // before any binding object exists.
        ComposeView cvPaymentInfo = rootView.findViewById(R.id.cvPaymentInfo);
        if (cvPaymentInfo == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.cvPaymentInfo));
        }
        return new LayoutAuthorizePaymentDialogBinding((FrameLayout) rootView, cvPaymentInfo);
    }
}
