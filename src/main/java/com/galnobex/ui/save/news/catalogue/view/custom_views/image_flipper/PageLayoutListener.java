/*
 * Runs after the page view's layout to attach PhotoView zoom and start the image load, and does
 * nothing once the fragment's view is gone. It unregisters itself and creates the fragment's
 * PhotoViewAttacher before loading, so PageImageListener finds the attacher set. It then loads the
 * image through the fragment's Glide request builder with fitCenter into the PhotoView, reporting
 * the result to a PageImageListener.
 */
package com.galnobex.ui.save.news.catalogue.view.custom_views.image_flipper;

import android.view.ViewTreeObserver;

import androidx.compose.ui.platform.m2_2;

import com.bumptech.glide.RequestBuilder;

import glide.image.StringImageLoaderStub;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * Listener used to check when a page is ready
 */
public final class PageLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final CatalogPageFragment fragment;

    public PageLayoutListener(CatalogPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onGlobalLayout() {
        if (fragment.mPhotoView != null) {
            // Removing the listener first keeps later layout passes from creating another attacher
            // and starting another load.
            fragment.mPhotoView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            fragment.photoAttacher = new PhotoViewAttacher(fragment.mPhotoView);
            StringImageLoaderStub loader = fragment.imageRequests;
            PhotoView photoView = fragment.mPhotoView;
            String imageUrl = m2_2.c(fragment.imageId);
            PageImageListener imageListener = new PageImageListener(fragment);
            RequestBuilder options = ((RequestBuilder) loader.requestBuilder).load(imageUrl).listener(imageListener);
            ((RequestBuilder) options.fitCenter()).into(photoView);
        }
    }
}
