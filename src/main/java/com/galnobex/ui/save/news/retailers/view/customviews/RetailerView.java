/*
 * A custom row view that inflates its own layout, binds four child views and fills them from a
 * RetailerState. It loads the logo with Glide, shows the retailer name, and shows a count label
 * only when the state's number is positive.
 */
package com.galnobex.ui.save.news.retailers.view.customviews;

import android.content.Context;
import android.melon.com.database.entity.RetailerEntity;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.compose.ui.platform.m2_2;

import app.retailer.state.RetailerState;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.galnobex.R;

public class RetailerView extends LinearLayout {
    public final Context context;

    @BindView(R.id.retailer_item_logo_image_view)
    ImageView mLogoImageView;
    @BindView(R.id.retailer_item_retailer_name_text_view)
    TextView mNameTextView;
    @BindView(R.id.retailer_item_unseen_offers_count_text_view)
    TextView mUnseenOffersTextView;
    @BindView(R.id.retailer_view_root_layout)
    ViewGroup mRootLayout;

    public RetailerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.retailer_view_layout, this);
        // Binding must come after inflation, because the bound ids live in the layout just
        // inflated into this view.
        ButterKnife.bind(this, this);
        this.context = context;
    }

    public final void bindItem(RetailerState item) {
        // The retailer must be non-null here, and the adapter only binds rows whose state has a
        // retailer.
        RetailerEntity retailer = item.retailer;

        // When the brand logo is empty, the highlighted logo is used instead.
        String brandLogo = !retailer.getBrandLogo().isEmpty()
            ? retailer.getBrandLogo()
            : retailer.getHighlitedLogo();

        String imageUrl = m2_2.c(brandLogo);

        Glide.with(this)
            .load(imageUrl)
            .placeholder(R.drawable.ic_placeholder_icon)
            .dontAnimate()
            .fitCenter()
            .into(mLogoImageView);

        mNameTextView.setText(retailer.getName());

        // A state of 3 puts the formatted message with 3 in the label and makes it visible, while
        // 0 or a negative value hides it. The else branch matters because a recycled row keeps the
        // visibility it had for its previous item.
        if (item.state > 0) {
            String message = context.getString(R.string.unseen_offers_count_message, item.state);

            mUnseenOffersTextView.setText(message);
            mUnseenOffersTextView.setVisibility(View.VISIBLE);
        } else {
            mUnseenOffersTextView.setVisibility(View.GONE);
        }
    }

    public ViewGroup getRootLayout() {
        return mRootLayout;
    }
}
