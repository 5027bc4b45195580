/*
 * Keeps the fab's bottom margin in step while a translation animates. Each frame it uses the
 * animated view's translationY and the baseTranslation last stored by
 * BottomNavLayoutChangeListener.
 */
package app.settings2;

import android.view.View;
import android.view.ViewGroup;

import com.galnobex.util.AHBottomNavigationBehavior;

import androidx.core.view.ViewPropertyAnimatorUpdateListener;

public final class BottomNavTranslationListener implements ViewPropertyAnimatorUpdateListener {
    public final AHBottomNavigationBehavior behavior;

    public BottomNavTranslationListener(AHBottomNavigationBehavior behavior) {
        this.behavior = behavior;
    }

    @Override
    public void onAnimationUpdate(View view) {
        if (behavior.fab != null && behavior.fab.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) behavior.fab.getLayoutParams();
            // The margin shrinks as the view slides down: margin 16, base 120 and translationY 50
            // give 86, which is truncated to int.
            behavior.lastTranslation = behavior.fabBottomMargin - view.getTranslationY() + behavior.baseTranslation;
            layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin, layoutParams.rightMargin, (int) behavior.lastTranslation);
            behavior.fab.requestLayout();
        }
    }
}
