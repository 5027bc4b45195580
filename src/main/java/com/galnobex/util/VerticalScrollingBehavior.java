/*
 * Base coordinator layout behavior that accepts vertical nested scrolls and keeps running totals
 * of pre-scroll and unconsumed scroll distance, resetting a total whenever the direction flips.
 * Subclasses react through onScrolled, onPreScrolled and onFling, each called after the totals
 * update.
 */
package com.galnobex.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public abstract class VerticalScrollingBehavior<V extends View> extends CoordinatorLayout.Behavior<V> {
    /**
     * Sum of dyUnconsumed since the last direction change; its sign gives the current direction,
     * and preScrollDy does the same for pre-scroll dy.
     */
    public int scrollDy = 0;
    public int preScrollDy = 0;
    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, V child, View directTargetChild, View target, int nestedScrollAxes) {
        // 2 is the vertical scroll axis
        return (nestedScrollAxes & 2) != 0;
    }

    @Override
    public final void onNestedPreScroll(CoordinatorLayout coordinatorLayout, V child, View target, int dx, int dy, int[] consumed) {
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed);
        // Example: preScrollDy 30 then dy -5 resets to 0 and ends at -5, so a total never mixes
        // directions; dy 0 leaves it unchanged.
        if(dy > 0 && preScrollDy < 0){
            preScrollDy = 0;
        } else if(dy < 0 && preScrollDy > 0){
            preScrollDy = 0;
        }
        preScrollDy += dy;

        onPreScrolled();


    }
    @Override
    public final boolean onNestedFling(CoordinatorLayout coordinatorLayout, V child, View target, float velocityX, float velocityY, boolean consumed) {
        super.onNestedFling(coordinatorLayout, child, target, velocityX, velocityY, consumed);
        onFling();
        // Returning false reports the fling as not consumed by this behavior.
        return false;
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, V child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
        if(dyUnconsumed > 0 && scrollDy < 0){
            scrollDy = 0;
        } else if(dyUnconsumed < 0 && scrollDy > 0){
            scrollDy = 0;
        }
        scrollDy += dyUnconsumed;

        onScrolled();
    }

    public abstract void onScrolled();

    public abstract void onPreScrolled();

    public abstract void onFling();

    public VerticalScrollingBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerticalScrollingBehavior() {
    }
}
