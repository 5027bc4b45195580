package viewanimation;

import android.view.View;

public final class ViewAnimatorFactory {
    private ViewAnimatorFactory() {
    }

    /** An animator for the given view's properties. */
    public static ViewPropertyAnimator2 animate(View view) {
        return new ViewPropertyAnimator2(view);
    }
}
