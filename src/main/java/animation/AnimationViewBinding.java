/*
 * Holds a frame layout root and two Lottie animation views passed in by the caller, and exposes
 * the root as the view-binding root.
 */
package animation;

import android.view.View;
import android.widget.FrameLayout;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBinding;

public final class AnimationViewBinding implements ViewBinding {

    public final LottieAnimationView primaryAnimation;
    public final LottieAnimationView secondaryAnimation;
    public final FrameLayout root;

    public AnimationViewBinding(FrameLayout root, LottieAnimationView primaryAnimation, LottieAnimationView secondaryAnimation) {
        this.root = root;
        this.primaryAnimation = primaryAnimation;
        this.secondaryAnimation = secondaryAnimation;
    }

    /**
     * Returns the layout given to the constructor; the two animation views are reached through the
     * public fields instead.
     */
    @Override
    public final View getRoot() {
        return root;
    }
}
