/*
 * Binds RetailerView's four annotated fields (root layout, logo image, name text and count text)
 * from a source view through c_2, giving each its id, a description and the expected class. unbind
 * nulls all four fields.
 */
package com.galnobex.ui.save.news.retailers.view.customviews;

import app.click.c_2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.galnobex.R;

public class RetailerView_ViewBinding implements Unbinder {
    public RetailerView target;

    public RetailerView_ViewBinding(RetailerView target, View source) {
        this.target = target;

        // Each field is resolved by two nested c_2 calls: b with the source view, then a with the
        // same id and description plus the target class, which is ViewGroup here.
        target.mRootLayout = c_2.a(
            c_2.b(source, R.id.retailer_view_root_layout, "field 'mRootLayout'")
        , R.id.retailer_view_root_layout, "field 'mRootLayout'", ViewGroup.class);

        target.mLogoImageView = c_2.a(
            c_2.b(source, R.id.retailer_item_logo_image_view, "field 'mLogoImageView'")
        , R.id.retailer_item_logo_image_view, "field 'mLogoImageView'", ImageView.class);

        target.mNameTextView = c_2.a(
            c_2.b(source, R.id.retailer_item_retailer_name_text_view, "field 'mNameTextView'")
        , R.id.retailer_item_retailer_name_text_view, "field 'mNameTextView'", TextView.class);

        target.mUnseenOffersTextView = c_2.a(
            c_2.b(source, R.id.retailer_item_unseen_offers_count_text_view, "field 'mUnseenOffersTextView'")
        , R.id.retailer_item_unseen_offers_count_text_view, "field 'mUnseenOffersTextView'", TextView.class);
    }

    @Override
    public final void unbind() {
        RetailerView target = this.target;
        // Because target is cleared before the fields, unbind works once, and the next call throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRootLayout = null;
        target.mLogoImageView = null;
        target.mNameTextView = null;
        target.mUnseenOffersTextView = null;
    }
}
