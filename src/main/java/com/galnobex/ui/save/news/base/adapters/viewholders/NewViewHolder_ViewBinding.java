/*
 * Binds NewViewHolder's single PostView field by id when created, and clears that field on unbind.
 */
package com.galnobex.ui.save.news.base.adapters.viewholders;

import android.view.View;

import butterknife.Unbinder;

import com.galnobex.R;
import com.galnobex.ui.save.news.base.custom_views.PostView;

import app.click.BindingUtils;

public class NewViewHolder_ViewBinding implements Unbinder {
    public NewViewHolder target;

    public NewViewHolder_ViewBinding(NewViewHolder target, View source) {
        this.target = target;

        target.mPostView = BindingUtils.findRequiredViewAsType(BindingUtils.findRequiredView(source, R.id.adapter_new_post_view, "field 'mPostView'"), R.id.adapter_new_post_view, "field 'mPostView'", PostView.class);
    }

    @Override
    public final void unbind() {
        NewViewHolder target = this.target;
        // Nulling target first marks the binding as cleared, so a second unbind throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPostView = null;
    }
}
