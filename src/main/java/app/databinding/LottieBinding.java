/*
 * View binding that pairs a ConstraintLayout root with a LottieAnimationView. It only stores the
 * two references, and getRoot hands back the root so callers can attach it.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import androidx.viewbinding.ViewBinding;

public final class LottieBinding implements ViewBinding {

    public final ConstraintLayout rootLayout;
    public final LottieAnimationView animationView;

    public LottieBinding(ConstraintLayout rootLayout, LottieAnimationView animationView) {
        this.rootLayout = rootLayout;
        this.animationView = animationView;
    }

    @Override
    public final View getRoot() {
        return rootLayout;
    }
}
