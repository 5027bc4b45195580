/*
 * Binds SegmentsActivity's tab layout and view pager from a source view through c_2, giving each
 * its id, a field description and the expected class. unbind nulls both fields.
 */
package com.galnobex.ui.save.news.segments.view;

import app.click.c_2;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.galnobex.R;

public class SegmentsActivity_ViewBinding implements Unbinder {
    public SegmentsActivity target;

    public SegmentsActivity_ViewBinding(SegmentsActivity target, View source) {
        this.target = target;

        target.mTabLayout = c_2.a(
            c_2.b(source, R.id.segments_tab_layout, "field 'mTabLayout'")
        , R.id.segments_tab_layout, "field 'mTabLayout'", TabLayout.class);

        target.mViewPager = c_2.a(
            c_2.b(source, R.id.segments_view_pager, "field 'mViewPager'")
        , R.id.segments_view_pager, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    public final void unbind() {
        SegmentsActivity target = this.target;
        // Because target is cleared before the fields, unbind can run only once, and a second call
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTabLayout = null;
        target.mViewPager = null;
    }
}
