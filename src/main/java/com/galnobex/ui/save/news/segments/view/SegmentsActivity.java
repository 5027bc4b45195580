/*
 * A screen that shows segment pages in a ViewPager with tabs. onCreate connects the pager adapter
 * to the pager and the tabs to the pager, then creates a SegmentsPresenter with this activity and
 * starts it with the intent extras. showSegments rebuilds the adapter's page list as a default
 * page followed by the given segments, and hideTabs and showTabs toggle the tab strip.
 */
package com.galnobex.ui.save.news.segments.view;

import android.melon.com.database.entity.SegmentsEntity;
import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import base.BaseScreenActivity;
import app.news.segments.SegmentsComponentProvider;
import app.either2.SettingsStore;
import segments.presenter.SegmentsPresenter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.galnobex.GalnoBex;
import com.galnobex.R;

import java.util.ArrayList;
import java.util.List;

import segmentscontract.SegmentsPresenterContract;
import segmentscontract.SegmentsViewContract;
import segmentsadapter.SegmentsPagerAdapter;

public class SegmentsActivity extends BaseScreenActivity implements SegmentsViewContract {

    public static final int DEFAULT_INDEX = 0;

    @BindView(R.id.segments_view_pager)
    ViewPager mViewPager;
    @BindView(R.id.segments_tab_layout)
    TabLayout mTabLayout;

    public SegmentsPagerAdapter adapter;
    public SegmentsPresenterContract presenter;

    @Override
    public final int getTitleResId() {
        return R.string.segments_screen_title;
    }

    @Override
    public final String getAnalyticsScreenName() {
        return GalnoBex.instance.getString(R.string.analytics_screen_segments);
    }

    public final void showSegments(List<SegmentsEntity> segments) {
        // An existing list is cleared in place so the adapter keeps the same list object, and only
        // a null list is replaced with a new one.
        ArrayList items = adapter.items;
        if (items != null) {
            items.clear();
        } else {
            adapter.items = new ArrayList<>();
        }
        // the default page always comes before the segments
        adapter.items.add(new SegmentsPagerAdapter.DefaultPage());
        // Null segments leave only the default page, and three segments give four pages with the
        // default page at index 0.
        if (segments != null) {
            adapter.items.addAll(segments);
        }
        adapter.notifyDataSetChanged();
    }

    public final void hideTabs() {
        mTabLayout.setVisibility(View.GONE);
    }

    public final void showTabs() {
        mTabLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_segments);
        ButterKnife.bind(this);

        adapter = new SegmentsPagerAdapter(this, getSupportFragmentManager());
        mViewPager.setAdapter(adapter);
        // setupWithViewPager comes after setAdapter so the tabs are built from the adapter that
        // was just attached.
        mTabLayout.setupWithViewPager(mViewPager);

        // The new presenter is not stored here, and the presenter field read on the next line is
        // not assigned in this method, so it must be non-null by then.
        new SegmentsPresenter(this, new SegmentsComponentProvider(this), new SettingsStore(0));
        presenter.onCreate(getIntent().getExtras());
    }
}
