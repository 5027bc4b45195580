/*
 * Lists retailers in a recycler view with divider lines, serves as their click listener and shows
 * an empty-state message on request. setupView binds the views and sets up the adapter, layout
 * manager and dividers. Only when no presenter exists does it build one, from a segment read from
 * the arguments, and it then asks the presenter to load retailers. The presenter loads again on
 * every resume and receives the fragment arguments once the activity is created. onDestroyView
 * destroys and drops it, so the next view setup creates a fresh one.
 */
package com.galnobex.ui.save.news.retailers.view;

import android.content.Context;
import android.content.res.Resources;
import android.melon.com.database.entity.SegmentsEntity;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.home.retailers.RetailerRepository;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.galnobex.GalnoBex;
import com.galnobex.R;
import com.galnobex.ui.customview.EmptyStateView;
import com.galnobex.ui.save.news.retailers.view.adapters.RetailersRecyclerViewAdapter;

import divider.ColorProvider;
import divider.DividerDecoration;
import divider.MarginProvider;
import divider.SizeProvider;

import java.lang.reflect.Type;

import newsfeedview.BaseNewsFeedFragment;

import retailers.RetailersPresenterContract;
import retailers.RetailersView;

import retailers.presenter.RetailersPresenter;

import retailersanalytics.ScreenTitleProvider;

import retailersview.RetailerClickListener;

public class RetailersFragment extends BaseNewsFeedFragment implements RetailersView, RetailerClickListener {

    @BindView(R.id.retailers_recycler_view) RecyclerView mRetailersRecyclerView;
    @BindView(R.id.retailers_empty_state_view) EmptyStateView mEmptyStateView;

    public Unbinder unbinder;
    public RetailersRecyclerViewAdapter adapter;

    public RetailersPresenterContract presenter;

    @Override public final String getScreenName(GalnoBex app) {
        return null;
    }

    @Override public final int getLayoutId() {
        return R.layout.fragment_retailers;
    }

    public final void showEmptyState() {
        mEmptyStateView.showMessage(mEmptyStateView.getContext().getString(R.string.no_offers_available), new View[] {mRetailersRecyclerView});
    }

    @Override public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getArguments is null for a fragment created without arguments, and that null is passed
        // on unchanged.
        presenter.handleNotificationIntent(getArguments());
    }

    @Override public final void onDestroyView() {
        super.onDestroyView();

        unbinder.unbind();
        presenter.onDestroy();
        // Clearing the field makes the null check in setupView build a new presenter for the next
        // view.
        presenter = null;
    }

    @Override public final void onResume() {
        super.onResume();
        presenter.loadRetailers();
    }

    @Override public final void setupView(View view) {
        unbinder = ButterKnife.bind(this, view);

        Context context = getContext();
        adapter = new RetailersRecyclerViewAdapter(context, this);

        mRetailersRecyclerView.setAdapter(adapter);
        mRetailersRecyclerView.setLayoutManager(new LinearLayoutManager(context));

        // Add border decoration
        DividerDecoration.Builder builder = new DividerDecoration.Builder(context);
        builder.colorProvider = new ColorProvider(ContextCompat.getColor(context, R.color.separator));
        // The builder's resources supply the pixel sizes for the left and right margins and for
        // the divider thickness below.
        Resources resources = builder.resources;
        builder.marginProvider = new MarginProvider(
            resources.getDimensionPixelSize(R.dimen.retailers_divider_margin_left),
            resources.getDimensionPixelSize(R.dimen.retailers_divider_margin_right));
        builder.sizeProvider = new SizeProvider(
            resources.getDimensionPixelSize(R.dimen.retailers_divider_size));
        mRetailersRecyclerView.addItemDecoration(new DividerDecoration(builder));

        // A presenter kept from an earlier setup is reused as is, and the arguments are not read
        // again.
        if (presenter == null) {
            final GalnoBex instance = GalnoBex.instance;

            SegmentsEntity selectedSegment = null;
            Bundle arg = getArguments();
            if (arg != null) {
                String selectedSegmentString = arg.getString("selected_segment");
                Type type = new SegmentsTypeToken().getType();
                Gson gson = new Gson();
                // Gson returns null for a null string, so a missing selected_segment key leaves
                // selectedSegment null, as does having no arguments at all.
                selectedSegment = gson.fromJson(selectedSegmentString, type);
            }

            RetailerRepository retailerRepository = new RetailerRepository(instance, selectedSegment);

            String title = instance.getString(R.string.analytics_screen_segments);

            ScreenTitleProvider screenTitleProvider = new ScreenTitleProvider(instance, title);
            // The presenter sets itself on this view
            new RetailersPresenter(this, retailerRepository, screenTitleProvider);
        }

        // Runs for both new and reused presenters; onResume calls loadRetailers as well.
        presenter.loadRetailers();
    }
}
