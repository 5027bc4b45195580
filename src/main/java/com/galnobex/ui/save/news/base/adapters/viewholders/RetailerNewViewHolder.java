/*
 * Holds a retailer news row drawn by a RetailerPostView. Its items are NewsItem wrappers. The
 * constructor wires row clicks and love clicks as NewViewHolder does. bindPost passes the whole
 * NewsItem, the adapter position and the Glide loaders to the view, and resetState clears it for
 * reuse. Like NewViewHolder, it dereferences mRetailerPostView in the constructor right after
 * super returns.
 */
package com.galnobex.ui.save.news.base.adapters.viewholders;

import android.content.Context;
import android.view.View;

import butterknife.BindView;

import com.galnobex.R;
import com.galnobex.ui.save.news.base.custom_views.PostView;
import com.galnobex.ui.save.news.base.custom_views.RetailerPostView;
import com.galnobex.ui.save.news.base.data.base.New;

import glide.image.GlideImageLoaders;

import java.util.ArrayList;

import newsmodel.NewsItem;

import newsviewholders.BaseViewHolder;
import newsviewholders.ItemClickListener;

public class RetailerNewViewHolder extends BaseViewHolder {

    @BindView(R.id.adapter_retailer_new_post_view)
    RetailerPostView mRetailerPostView;

    public RetailerNewViewHolder(final Context context, final ArrayList items, View view, PostView.PostLoveListener postLoveListener) {
        super(context, items, view);
        mRetailerPostView.setOnClickListener(new ItemClickListener(this));
        mRetailerPostView.setOnPostLoveClickListener(postLoveListener);
    }

    /**
     * Items here are NewsItem wrappers, so the post is unwrapped. A bare New throws
     * ClassCastException.
     */
    @Override
    public final New getItem(final Object item) {
        return ((NewsItem) item).post;
    }

    public final void bindPost(final NewsItem item, final GlideImageLoaders imageLoaders) {
        // The current adapter position is read at bind time and given to the view together with
        // the whole NewsItem.
        mRetailerPostView.bindData(item, getAdapterPosition(), imageLoaders);
    }

    public final void resetState() {
        mRetailerPostView.reset();
    }
}
