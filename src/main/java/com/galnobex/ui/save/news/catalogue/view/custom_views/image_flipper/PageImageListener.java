/*
 * Handles the result of a catalogue page image load started by PageLayoutListener. On failure it
 * returns false. When the image is ready, it calls update on the fragment's PhotoViewAttacher so
 * zoom matches the new drawable.
 */
package com.galnobex.ui.save.news.catalogue.view.custom_views.image_flipper;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.engine.GlideException;

import requests.ImageRequestListener;

/**
 * Listener used to check when an image is ready
 */
public final class PageImageListener implements ImageRequestListener<Drawable> {
    public final CatalogPageFragment fragment;

    public PageImageListener(CatalogPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onImageFailed(GlideException e) {
        String imageId = fragment.imageId;
        return false;
    }

    @Override
    public final void onImageReady(Drawable resource) {
        // This check skips the update when the fragment's view is gone or no attacher exists yet.
        if ((fragment.photoAttacher != null) && (fragment.mPhotoView != null)) {
            fragment.photoAttacher.update();
        }
    }
}
