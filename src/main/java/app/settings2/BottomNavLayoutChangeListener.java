/*
 * On every layout change of the watched view, recomputes the fab's bottom margin. It stores the
 * intermediate values in the shared behavior, and BottomNavTranslationListener reads them during
 * animations.
 */
package app.settings2;

import android.view.View;
import android.view.ViewGroup;

import com.galnobex.util.AHBottomNavigationBehavior;

public final class BottomNavLayoutChangeListener implements View.OnLayoutChangeListener {
    public final AHBottomNavigationBehavior behavior;
    public final View view;

    public BottomNavLayoutChangeListener(AHBottomNavigationBehavior ahBottomNavigationBehavior, View view) {
        this.behavior = ahBottomNavigationBehavior;
        this.view = view;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (behavior.fab != null && behavior.fab.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) behavior.fab.getLayoutParams();
            // Distance from v's current y to its new bottom edge; for example, bottom 1200 and y
            // 1080 give 120.
            behavior.baseTranslation = (bottom - v.getY());
            // With fabBottomMargin 16 and no translation this gives 136; the float is truncated to
            // int when the margin is applied.
            behavior.lastTranslation = behavior.fabBottomMargin - this.view.getTranslationY() + behavior.baseTranslation;
            layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin, layoutParams.rightMargin, (int) behavior.lastTranslation);
            behavior.fab.requestLayout();
        }
    }
}
