/*
 * Holds a news list row drawn by a PostView. The constructor sends row clicks through
 * ItemClickListener and love clicks to the given listener. bindPost shows a New at the holder's
 * current adapter position, and resetState clears the view for reuse. The constructor dereferences
 * mPostView, so it relies on the field being set by the time super returns.
 */
package com.galnobex.ui.save.news.base.adapters.viewholders;

import android.content.Context;
import android.view.View;

import butterknife.BindView;

import imageloading.ImageLoader;

import com.galnobex.R;
import com.galnobex.ui.save.news.base.custom_views.PostView;
import com.galnobex.ui.save.news.base.data.base.New;

import java.util.ArrayList;

import newsviewholders.BaseViewHolder;
import newsviewholders.ItemClickListener;

public class NewViewHolder extends BaseViewHolder {

    @BindView(R.id.adapter_new_post_view)
    PostView mPostView;

    public NewViewHolder(final Context context, final ArrayList items, View view, PostView.PostLoveListener postLoveListener) {
        super(context, items, view);
        mPostView.setOnClickListener(new ItemClickListener(this));
        mPostView.setOnPostLoveClickListener(postLoveListener);
    }

    @Override
    public final New getItem(final Object item) {
        // The cast throws ClassCastException for any item that is not a New.
        return ((New) item);
    }

    public final void bindPost(final New post, final ImageLoader<String> callback) {
        mPostView.bindPost(post, getAdapterPosition(), callback);
    }

    public final void resetState() {
        mPostView.reset();
    }
}
