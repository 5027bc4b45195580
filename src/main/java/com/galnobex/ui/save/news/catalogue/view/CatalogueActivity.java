/*
 * Displays one catalogue passed as JSON in the intent extra "catalogue_extra". onCreate parses it
 * with Gson, records the page count, builds SolvoVik around a CatalogueInteractor, binds the
 * views, attaches a page-selected listener to the CatalogView and then reports the loaded
 * catalogue to presenter. showPages fills the pager, updatePageTitle sets the action bar title,
 * and onScreenClosed and onDestroy forward to presenter.
 */
package com.galnobex.ui.save.news.catalogue.view;

import android.os.Bundle;

import app.core.base.BaseActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import cataloguemodel.Catalogue;

import com.google.gson.Gson;
import com.galnobex.R;
import com.galnobex.ui.save.news.catalogue.view.custom_views.image_flipper.CatalogView;

import cataloguecontract.CatalogueActions;
import cataloguecontract.CatalogueView;

import interactor.CatalogueInteractor;

import listeners.CataloguePageSelectedListener;

import solvovik.SolvoVik;

import java.util.ArrayList;

/**
 * Activity that can be used to display a full Catalogue.
 * Pages will be displayed horizontally, and the user can swipe between them.
 */
public class CatalogueActivity extends BaseActivity
            implements CatalogueView {

    public static final int INITIAL_PAGE = 0;
    public int pageCount;

    public CatalogueActions presenter;
    public Catalogue catalogue;

    @Override
    public final int getTitleRes() {
        return R.string.catalogue_screen_title;
    }

    @BindView(R.id.catalogue_image_flipper_view)
    CatalogView mCatalogView;

    @Override
    public final String getTitleText() {
        return null;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_catalogue);
        Gson gson = new Gson();
        // Gson returns null for a null JSON string, so a missing extra reaches the null check
        // below and throws IllegalArgumentException.
        catalogue = gson.fromJson(getIntent().getStringExtra("catalogue_extra"), Catalogue.class);
        if (catalogue == null) {
            throw new IllegalArgumentException("CatalogueActivity: catalogue must be supplied!");
        }
        pageCount = catalogue.pages.size();
        new SolvoVik(this, new CatalogueInteractor(this, catalogue));
        // This call must follow setContentView, because the binding looks up
        // catalogue_image_flipper_view in the content view. mCatalogView stays null until it runs.
        ButterKnife.bind(this);
        mCatalogView.setOnPageSelectedListener(new CataloguePageSelectedListener(this));
        // Nothing in this class assigns presenter, yet it is dereferenced here. It must therefore
        // already be non-null once the steps above have run.
        presenter.onCatalogueLoaded(catalogue);
    }

    public final void updatePageTitle(int position) {
        // For position 3 and 10 pages, the page_m_out_of_n format receives 3 and 10 as its
        // arguments.
        String title = getString(R.string.page_m_out_of_n, position, pageCount);
        final androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        //noinspection ConstantConditions
        if (actionBar != null) {
            actionBar.setTitle(title);
        }
    }

    public final void showPages(ArrayList pageImageIds) {
        mCatalogView.setup(getSupportFragmentManager(), pageImageIds);
    }

    @Override
    public final void onScreenClosed() {
        presenter.onCatalogueClosed();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }
}
