/*
 * Binds RetailerNewViewHolder's one RetailerPostView field by id when created, checking its type,
 * and clears that field on unbind.
 */
package com.galnobex.ui.save.news.base.adapters.viewholders;

import android.view.View;

import butterknife.Unbinder;

import com.galnobex.R;
import com.galnobex.ui.save.news.base.custom_views.RetailerPostView;

import app.click.BindingUtils;

public class RetailerNewViewHolder_ViewBinding implements Unbinder {
    public RetailerNewViewHolder target;

    public RetailerNewViewHolder_ViewBinding(RetailerNewViewHolder target, View source) {
        this.target = target;

        target.mRetailerPostView = BindingUtils.findRequiredViewAsType(BindingUtils.findRequiredView(source, R.id.adapter_retailer_new_post_view, "field 'mRetailerPostView'"), R.id.adapter_retailer_new_post_view, "field 'mRetailerPostView'", RetailerPostView.class);
    }

    @Override
    public final void unbind() {
        RetailerNewViewHolder target = this.target;
        // Nulling target before the field is cleared makes a repeated unbind throw
        // IllegalStateException instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRetailerPostView = null;
    }
}
