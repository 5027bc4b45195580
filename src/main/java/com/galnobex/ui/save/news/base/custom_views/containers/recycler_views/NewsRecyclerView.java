/*
 * Fills two PostsRecyclerView factory overrides for a news post list. createImageLoader wraps the
 * Glide RequestManager in a StringImageLoader. createAdapter casts its untyped loader argument to
 * ImageLoader<String> and passes it, with the context and love listener, to NewsAdapter, so a
 * loader of any other type fails with ClassCastException.
 */
package com.galnobex.ui.save.news.base.custom_views.containers.recycler_views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import app.news.adapters.NewsAdapter;

import com.bumptech.glide.RequestManager;
import com.galnobex.ui.save.news.base.custom_views.PostView;

import glide.image.StringImageLoader;

import imageloading.ImageLoader;

import postlists.PostsRecyclerView;

public class NewsRecyclerView extends PostsRecyclerView {

    public NewsRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final RecyclerView.Adapter createAdapter(Context context, Object imageLoader, PostView.PostLoveListener loveListener) {
        return new NewsAdapter(context, (ImageLoader<String>) imageLoader, loveListener);
    }

    @Override
    public final Object createImageLoader(RequestManager glide) {
        return new StringImageLoader(glide);
    }
}
