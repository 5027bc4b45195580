/*
 * Shows one catalogue page image in a zoomable PhotoView. onCreate requires an arguments bundle
 * holding an "image_id_extra" string and throws IllegalArgumentException otherwise. It also keeps
 * the optional analytics name that getVisibleMessage returns and prepares a Glide-backed loader.
 * onViewCreated defers loading to a PageLayoutListener, and that listener and PageImageListener
 * read the fragment's fields photoAttacher, imageRequests, imageId and mPhotoView.
 */
package com.galnobex.ui.save.news.catalogue.view.custom_views.image_flipper;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.core.base.VisibleHintFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.galnobex.R;

import glide.image.StringImageLoaderStub;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class CatalogPageFragment extends VisibleHintFragment {
    public PhotoViewAttacher photoAttacher;
    public StringImageLoaderStub imageRequests;
    public String imageId;
    public String analyticsName;

    public Unbinder unbinder;

    @BindView(R.id.fragment_catalog_page_photo_view)
    PhotoView mPhotoView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args == null) throw new IllegalArgumentException("CatalogPageFragment cannot be created without arguments");
        imageId = args.getString("image_id_extra");
        if (imageId == null) throw new IllegalArgumentException("CatalogPageFragment cannot be started without Image resource id");
        analyticsName = args.getString("analytics_name_extra");
        // Glide.with(this) ties these requests to this fragment's lifecycle, so they pause and are
        // cleared along with it.
        imageRequests = new StringImageLoaderStub(Glide.with(this));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View result = inflater.inflate(R.layout.fragment_catalog_page, container, false);
        // The unbinder is kept so onDestroyView can release the binding. Each time the view is
        // created, a fresh one is made.
        unbinder = ButterKnife.bind(this, result);
        return result;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        if (mPhotoView != null) {
            // Clearing the drawable and nulling mPhotoView let the null checks in both listeners
            // skip work for a view that is gone.
            mPhotoView.setImageDrawable(null);
            mPhotoView = null;
        }

        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The listener waits for a layout pass on the PhotoView before it attaches zoom and starts
        // the image load.
        mPhotoView.getViewTreeObserver().addOnGlobalLayoutListener(new PageLayoutListener(this));
    }

    @Override
    public final String getVisibleMessage() {
        return analyticsName;
    }
}
