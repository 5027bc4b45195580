/*
 * Inflates the needed-KYC-documents layout and binds twelve views under its ConstraintLayout root.
 * These are the back button, the ID card, bank statement and utility bill images with their info
 * texts, a progress bar and two buttons. bind looks the views up in a fixed order and throws on
 * the first one missing, so dropping or renaming any of these ids in the layout breaks this
 * screen's inflation. Every field is final and set once, by the private constructor.
 */
package com.galnobex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.galnobex.R;

import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/** View binding of layout/fragment_needed_kyc_documents: its root and the views the screen looks up by id. */
public final class FragmentNeededKycDocumentsBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final ImageButton ibBack;
    /**
     * The ID card has one info text, while the bank statement and the utility bill each have a
     * primary and a secondary text.
     */
    public final ImageView ivIdCard;
    public final TextView tvBtnIdCardInfo;
    public final ImageView ivBankStatement;
    public final TextView tvBankStatementInfo;
    public final TextView tvBankStatementInfoSecondary;
    public final ImageView ivUtilityBill;
    public final TextView tvUtilityBillInfo;
    public final TextView tvUtilityBillInfoSecondary;
    /**
     * findViewById finds a view whatever its visibility, but the progress bar must still exist in
     * the layout, or bind throws.
     */
    public final ProgressBar progressMiddle;
    public final Button btnPrimary;
    public final Button btnSecondary;

    /**
     * Several parameters share a type: five TextViews, three ImageViews and two Buttons. Swapping
     * two of them in bind's call would still compile but put the wrong view in a field.
     */
    private FragmentNeededKycDocumentsBinding(ConstraintLayout rootView, ImageButton ibBack, ImageView ivIdCard, TextView tvBtnIdCardInfo, ImageView ivBankStatement, TextView tvBankStatementInfo, TextView tvBankStatementInfoSecondary, ImageView ivUtilityBill, TextView tvUtilityBillInfo, TextView tvUtilityBillInfoSecondary, ProgressBar progressMiddle, Button btnPrimary, Button btnSecondary) {
        this.rootView = rootView;
        this.ibBack = ibBack;
        this.ivIdCard = ivIdCard;
        this.tvBtnIdCardInfo = tvBtnIdCardInfo;
        this.ivBankStatement = ivBankStatement;
        this.tvBankStatementInfo = tvBankStatementInfo;
        this.tvBankStatementInfoSecondary = tvBankStatementInfoSecondary;
        this.ivUtilityBill = ivUtilityBill;
        this.tvUtilityBillInfo = tvUtilityBillInfo;
        this.tvUtilityBillInfoSecondary = tvUtilityBillInfoSecondary;
        this.progressMiddle = progressMiddle;
        this.btnPrimary = btnPrimary;
        this.btnSecondary = btnSecondary;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Passes no parent, so attributes of the layout's root that need a parent, such as its layout
     * params, are not applied.
     */
    public static FragmentNeededKycDocumentsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent supplies layout params during inflation and, when attachToParent is true, becomes the
     * view's parent through addView. It must be non-null in that case.
     */
    public static FragmentNeededKycDocumentsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_needed_kyc_documents, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in field order. For example, if ivBankStatement were missing, ibBack, ivIdCard
     * and tvBtnIdCardInfo would be found, and then bind would throw for ivBankStatement.
     */
    public static FragmentNeededKycDocumentsBinding bind(View rootView) {
        ImageButton ibBack = rootView.findViewById(R.id.ibBack);
        if (ibBack == null) {
            // getResourceName turns the integer id into its package:type/name form, so the message
            // names the missing view.
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.ibBack));
        }
        ImageView ivIdCard = rootView.findViewById(R.id.ivIdCard);
        if (ivIdCard == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.ivIdCard));
        }
        TextView tvBtnIdCardInfo = rootView.findViewById(R.id.tvBtnIdCardInfo);
        if (tvBtnIdCardInfo == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvBtnIdCardInfo));
        }
        ImageView ivBankStatement = rootView.findViewById(R.id.ivBankStatement);
        if (ivBankStatement == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.ivBankStatement));
        }
        TextView tvBankStatementInfo = rootView.findViewById(R.id.tvBankStatementInfo);
        if (tvBankStatementInfo == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvBankStatementInfo));
        }
        TextView tvBankStatementInfoSecondary = rootView.findViewById(R.id.tvBankStatementInfoSecondary);
        if (tvBankStatementInfoSecondary == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvBankStatementInfoSecondary));
        }
        ImageView ivUtilityBill = rootView.findViewById(R.id.ivUtilityBill);
        if (ivUtilityBill == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.ivUtilityBill));
        }
        TextView tvUtilityBillInfo = rootView.findViewById(R.id.tvUtilityBillInfo);
        if (tvUtilityBillInfo == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvUtilityBillInfo));
        }
        TextView tvUtilityBillInfoSecondary = rootView.findViewById(R.id.tvUtilityBillInfoSecondary);
        if (tvUtilityBillInfoSecondary == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvUtilityBillInfoSecondary));
        }
        ProgressBar progressMiddle = rootView.findViewById(R.id.progressMiddle);
        if (progressMiddle == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.progressMiddle));
        }
        // The declared local type sets the cast, so a view with this id that is not a Button
        // throws ClassCastException here.
        Button btnPrimary = rootView.findViewById(R.id.btnPrimary);
        if (btnPrimary == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.btnPrimary));
        }
        Button btnSecondary = rootView.findViewById(R.id.btnSecondary);
        if (btnSecondary == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.btnSecondary));
        }
        // The root cast requires the layout's top view to be a ConstraintLayout; any other type
        // throws ClassCastException.
        return new FragmentNeededKycDocumentsBinding((ConstraintLayout) rootView, ibBack, ivIdCard, tvBtnIdCardInfo, ivBankStatement, tvBankStatementInfo, tvBankStatementInfoSecondary, ivUtilityBill, tvUtilityBillInfo, tvUtilityBillInfoSecondary, progressMiddle, btnPrimary, btnSecondary);
    }
}
