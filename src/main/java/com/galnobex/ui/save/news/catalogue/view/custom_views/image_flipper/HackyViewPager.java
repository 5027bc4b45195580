/*
 * Changes only touch interception. Any IllegalArgumentException from ViewPager's own
 * onInterceptTouchEvent is caught and reported as false, so the pager does not claim that event
 * and it goes on to the child views instead of breaking touch dispatch.
 */
package com.galnobex.ui.save.news.catalogue.view.custom_views.image_flipper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager that ignores the IllegalArgumentException which may be thrown
 * while intercepting touch events.
 */
public class HackyViewPager extends ViewPager {

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HackyViewPager(Context context) {
        super(context);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        try {
            return super.onInterceptTouchEvent(event);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
