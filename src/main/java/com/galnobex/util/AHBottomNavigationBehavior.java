/*
 * Coordinator layout behavior that slides a bottom view off screen while content scrolls down and
 * back when it scrolls up, and tracks a snackbar and floating action button next to it. Nested
 * scroll events arrive through onNestedScroll and are reduced to a direction; onScrollDirection
 * flips the hidden flag and calls animateTranslation, which reuses one animator per behavior.
 * layoutDependsOn records the snackbar, sets its bottom margin to the visible part of the child,
 * and stores the button with its first bottom margin.
 */
package com.galnobex.util;

import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;

import viewanimation.ViewPropertyAnimator2;
import viewanimation.ViewAnimatorFactory;

import app.settings2.BottomNavTranslationListener;
import app.settings2.BottomNavLayoutChangeListener;

public class AHBottomNavigationBehavior<V extends View> extends VerticalScrollingBehavior<V> {

    /**
     * Constant true; it is checked at the start of onScrollDirection and animateTranslation.
     */
    public final boolean enabled=true;

    /**
     * Created on the first animateTranslation call and reused afterwards, so its listener is
     * attached only once.
     */
    public ViewPropertyAnimator2 animator;

    public static final LinearOutSlowInInterpolator interpolator = new LinearOutSlowInInterpolator();

    /**
     * True once a hide animation has started; it keeps repeated scroll events in one direction
     * from restarting the same animation.
     */
    public boolean hidden = false;

    private View snackbarView;

    /**
     * -1 means not measured yet; set from the first snackbar seen in layoutDependsOn and not
     * updated for later ones.
     */
    public int snackbarHeight = -1;
    public FloatingActionButton fab;
    public boolean bottomMarginSet = false;
    public float lastTranslation = 0;
    public float fabBottomMargin = 0;
    public float baseTranslation = 0;

    public AHBottomNavigationBehavior() {
    }

    public AHBottomNavigationBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onNestedScroll(CoordinatorLayout coordinatorLayout, V child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
        // Only consumed vertical distance decides direction, and zero changes nothing; for example
        // dyConsumed -12 maps to -1 and shows the view.
        if (dyConsumed < 0) {
            onScrollDirection(-1, child);

        } else if (dyConsumed > 0) {
            onScrollDirection(1, child);
        }
    }

    // -1 scrolls up and shows the view, 1 scrolls down and hides it
    public final void onScrollDirection(int direction, View child) {
        if (!enabled) {
            return;
        }
        // The flag changes before animating, so a second downward event with hidden already true
        // does nothing.
        if (direction == -1 && hidden) {
            hidden = false;
            animateTranslation(child, 0);
        } else if (direction == 1 && !hidden) {
            hidden = true;
            // Translating by the child's own height moves it fully below its laid out position.
            animateTranslation(child, child.getHeight());
        }
    }


    public final void animateTranslation(View child, int value) {
        if (!enabled) {
            return;
        }

        if (animator == null) {
            animator = ViewAnimatorFactory.animate(child);
            int duration = 300;
            animator.setDuration(duration);
            animator.setListener(new BottomNavTranslationListener(this));
            View view = animator.viewReference.get();
            // The interpolator goes on the view's own animator and is skipped when viewReference
            // yields null.
            if (view != null) { view.animate().setInterpolator(interpolator); }
        } else {
            animator.setDuration(300);
            // Cancelling the running animation lets a direction change mid-animation head straight
            // to the new target.
            animator.cancel();
        }

        animator.translationY(value);
        animator.start();
    }

    @Override
    public final void onScrolled() {

    }

    @Override
    public final void onPreScrolled() {

    }

    @Override
    public final void onFling() {

    }

    /**
     * The equality test accepts exactly the vertical value; anything else falls back to the base
     * bitmask test, which still accepts combined axes.
     */
    @Override
    public final boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, V child, View directTargetChild, View target, int axes) {
        // 2 is the vertical scroll axis
        return axes == 2 || super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, axes);
    }


    @Override
    public final boolean onLayoutChild(CoordinatorLayout coordinatorLayout, V child, int layoutDirection) {
        return super.onLayoutChild(coordinatorLayout, child, layoutDirection);
    }

    @Override
    public final boolean layoutDependsOn(
            CoordinatorLayout parent, V child, View dependency) {
        if (dependency != null && dependency instanceof Snackbar.SnackbarLayout) {
            // A listener is added only when a different snackbar appears, so re-layouts of the
            // same one do not stack listeners.
            if (dependency != snackbarView) {
                snackbarView = dependency;
                ((Snackbar.SnackbarLayout)dependency).addOnLayoutChangeListener(new BottomNavLayoutChangeListener(this, child));
            }
            if (snackbarHeight == -1){
                snackbarHeight = dependency.getHeight();
            }
            // top is the child's visible height: with measured height 56 and translationY 20 the
            // snackbar's bottom margin becomes 36, and 0 once fully hidden at translation 56.
            int top = (int)(child.getMeasuredHeight() - child.getTranslationY());
            if (dependency.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) dependency.getLayoutParams();
                params.setMargins(params.leftMargin, params.topMargin, params.rightMargin, top);
                dependency.requestLayout();
            }
        }

        if (dependency != null && dependency instanceof ImageView) {
            ImageView fab = (ImageView) dependency;
        }

        if (dependency != null && dependency instanceof FloatingActionButton) {
            //let's keep track of the fab
            this.fab = (FloatingActionButton) dependency;
            // bottomMarginSet makes fabBottomMargin keep the margin read on the first call, not
            // values changed later.
            if (!this.bottomMarginSet && this.fab.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                this.bottomMarginSet = true;
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) this.fab.getLayoutParams();
                fabBottomMargin = params.bottomMargin;
            }
        }


        // The answer comes from the base class; the checks above only record state as a side
        // effect.
        return super.layoutDependsOn(parent, child, dependency);
    }






}
