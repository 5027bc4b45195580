/*
 * Fills the holder's mRetailerView from the item view given to the constructor by passing c_2 the
 * view id, a field description and RetailerView.class, and clears that field again in unbind.
 */
package com.galnobex.ui.save.news.retailers.view.adapters;

import app.click.c_2;

import android.view.View;

import butterknife.Unbinder;

import com.galnobex.R;
import com.galnobex.ui.save.news.retailers.view.customviews.RetailerView;

public class RetailersRecyclerViewAdapter$RetailerViewHolder_ViewBinding implements Unbinder {
    public RetailersRecyclerViewAdapter.RetailerViewHolder target;

    public RetailersRecyclerViewAdapter$RetailerViewHolder_ViewBinding(RetailersRecyclerViewAdapter.RetailerViewHolder target, View source) {
        this.target = target;

        target.mRetailerView = c_2.a(
            c_2.b(source, R.id.retailer_item_retailer_view, "field 'mRetailerView'")
        , R.id.retailer_item_retailer_view, "field 'mRetailerView'", RetailerView.class);
    }

    @Override
    public final void unbind() {
        RetailersRecyclerViewAdapter.RetailerViewHolder target = this.target;
        // Nulling target before clearing the field makes the binding one-shot: a second unbind
        // finds null here and throws instead of touching the holder again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRetailerView = null;
    }
}
