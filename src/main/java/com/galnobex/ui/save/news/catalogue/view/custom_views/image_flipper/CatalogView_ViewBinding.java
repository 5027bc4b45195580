/*
 * ButterKnife binding for CatalogView. The constructor finds and casts the pager and both arrow
 * buttons, and also keeps each button as a plain View so unbind can reach it. Each button gets a
 * DebouncedClickListener whose onClickAction calls onLeftArrowClicked or onRightArrowClicked.
 * unbind nulls the three view fields and removes both click listeners.
 */
package com.galnobex.ui.save.news.catalogue.view.custom_views.image_flipper;

import app.click.BindingUtils;
import app.click.DebouncedClickListener;

import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;

import com.galnobex.R;

public class CatalogView_ViewBinding implements Unbinder {
    public CatalogView target;

    public View viewLeftButton;

    public View viewRightButton;

    public CatalogView_ViewBinding(final CatalogView target, View source) {
        this.target = target;

        target.mViewPager = BindingUtils.castView(BindingUtils.findRequiredView(source, R.id.catalog_hacky_view_pager, "field 'mViewPager'"), R.id.catalog_hacky_view_pager, "field 'mViewPager'", HackyViewPager.class);
        View view = BindingUtils.findRequiredView(source, R.id.catalog_left_image_button, "field 'mLeftButton' and method 'onLeftArrowClicked'");
        target.mLeftButton = BindingUtils.castView(view, R.id.catalog_left_image_button, "field 'mLeftButton'", ImageButton.class);
        viewLeftButton = view;
        // Clicks reach the view only through onClickAction. The target is a final parameter so the
        // anonymous listener can capture it.
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onClickAction() {
                target.onLeftArrowClicked();
            }
        });
        view = BindingUtils.findRequiredView(source, R.id.catalog_right_image_button, "field 'mRightButton' and method 'onRightArrowClicked'");
        target.mRightButton = BindingUtils.castView(view, R.id.catalog_right_image_button, "field 'mRightButton'", ImageButton.class);
        viewRightButton = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onClickAction() {
                target.onRightArrowClicked();
            }
        });
    }

    @Override
    public final void unbind() {
        CatalogView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a second unbind throw IllegalStateException.
        this.target = null;

        target.mViewPager = null;
        target.mLeftButton = null;
        target.mRightButton = null;

        // Removing the listeners stops the buttons from calling into the view after unbinding, and
        // the saved View references are then dropped.
        viewLeftButton.setOnClickListener(null);
        viewLeftButton = null;
        viewRightButton.setOnClickListener(null);
        viewRightButton = null;
    }
}
