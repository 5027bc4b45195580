/*
 * Fills the two PostsRecyclerView factory overrides for a retailer post list. createImageLoader
 * builds a GlideImageLoaders from the Glide RequestManager. createAdapter casts its Object
 * argument back to GlideImageLoaders and hands it, with the context and love listener, to
 * RetailerNewsAdapter, so the loader made here matches that cast.
 */
package com.galnobex.ui.save.news.base.custom_views.containers.recycler_views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import app.news.adapters.RetailerNewsAdapter;

import com.bumptech.glide.RequestManager;
import com.galnobex.ui.save.news.base.custom_views.PostView;

import glide.image.GlideImageLoaders;

import postlists.PostsRecyclerView;

public class RetailerNewsRecyclerView extends PostsRecyclerView {

    public RetailerNewsRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final RecyclerView.Adapter createAdapter(Context context, Object imageLoader, PostView.PostLoveListener loveListener) {
        return new RetailerNewsAdapter(context, (GlideImageLoaders) imageLoader, loveListener);
    }

    @Override
    public final Object createImageLoader(RequestManager glide) {
        return new GlideImageLoaders(glide);
    }
}
