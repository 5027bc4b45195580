/*
 * Inflates the send-funds layout. bind then looks up the toolbar, primary text, tab layout and
 * view pager by id and stores them with the LinearLayout root in final fields. A view missing from
 * the layout makes bind throw immediately rather than leave a null field.
 */
package com.galnobex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.galnobex.R;

import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;

/** View binding of layout/activity_send_funds: its root and the views the screen looks up by id. */
public final class ActivitySendFundsBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final Toolbar toolbar;
    public final TextView tvPrimary;
    public final TabLayout tabLayout;
    public final ViewPager vpSendFunds;

    private ActivitySendFundsBinding(LinearLayout rootView, Toolbar toolbar, TextView tvPrimary, TabLayout tabLayout, ViewPager vpSendFunds) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.tvPrimary = tvPrimary;
        this.tabLayout = tabLayout;
        this.vpSendFunds = vpSendFunds;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivitySendFundsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null. The one-argument overload passes null
     * and false, so the root gets no layout params from a parent.
     */
    public static ActivitySendFundsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_send_funds, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup searches rootView's subtree by id. The first missing view throws
     * NullPointerException naming its resource, and the lookups after it never run.
     */
    public static ActivitySendFundsBinding bind(View rootView) {
        Toolbar toolbar = rootView.findViewById(R.id.toolbar);
        if (toolbar == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.toolbar));
        }
        TextView tvPrimary = rootView.findViewById(R.id.tvPrimary);
        if (tvPrimary == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvPrimary));
        }
        TabLayout tabLayout = rootView.findViewById(R.id.tabLayout);
        if (tabLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tabLayout));
        }
        ViewPager vpSendFunds = rootView.findViewById(R.id.vpSendFunds);
        if (vpSendFunds == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.vpSendFunds));
        }
        // The cast fails with ClassCastException if the layout's top view is not a LinearLayout.
        return new ActivitySendFundsBinding((LinearLayout) rootView, toolbar, tvPrimary, tabLayout, vpSendFunds);
    }
}
