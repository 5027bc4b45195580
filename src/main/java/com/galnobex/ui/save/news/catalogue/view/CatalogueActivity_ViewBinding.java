/*
 * ButterKnife.bind creates this binding object for CatalogueActivity. The constructor finds the
 * required catalogue_image_flipper_view in the source view, casts it to CatalogView and stores it
 * in mCatalogView. unbind drops that field and the binding's own link to the activity.
 */
package com.galnobex.ui.save.news.catalogue.view;

import app.click.BindingUtils;

import android.view.View;

import butterknife.Unbinder;

import com.galnobex.R;
import com.galnobex.ui.save.news.catalogue.view.custom_views.image_flipper.CatalogView;

public class CatalogueActivity_ViewBinding implements Unbinder {
    public CatalogueActivity target;

    public CatalogueActivity_ViewBinding(CatalogueActivity target, View source) {
        this.target = target;

        target.mCatalogView = BindingUtils.castView(BindingUtils.findRequiredView(source, R.id.catalogue_image_flipper_view, "field 'mCatalogView'"), R.id.catalogue_image_flipper_view, "field 'mCatalogView'", CatalogView.class);
    }

    @Override
    public final void unbind() {
        CatalogueActivity target = this.target;
        // Because the first unbind clears target, a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCatalogView = null;
    }
}
