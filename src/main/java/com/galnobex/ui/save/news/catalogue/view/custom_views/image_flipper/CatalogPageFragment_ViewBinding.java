/*
 * ButterKnife binding for CatalogPageFragment. The constructor finds the required
 * fragment_catalog_page_photo_view in the inflated view, casts it to PhotoView and stores it in
 * mPhotoView. unbind nulls that field and its own target, and a second call throws
 * IllegalStateException.
 */
package com.galnobex.ui.save.news.catalogue.view.custom_views.image_flipper;

import app.click.BindingUtils;

import android.view.View;

import butterknife.Unbinder;

import com.galnobex.R;

import uk.co.senab.photoview.PhotoView;

public class CatalogPageFragment_ViewBinding implements Unbinder {
    public CatalogPageFragment target;

    public CatalogPageFragment_ViewBinding(CatalogPageFragment target, View source) {
        this.target = target;

        target.mPhotoView = BindingUtils.castView(BindingUtils.findRequiredView(source, R.id.fragment_catalog_page_photo_view, "field 'mPhotoView'"), R.id.fragment_catalog_page_photo_view, "field 'mPhotoView'", PhotoView.class);
    }

    @Override
    public final void unbind() {
        CatalogPageFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPhotoView = null;
    }
}
