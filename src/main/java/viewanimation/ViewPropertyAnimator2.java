/*
 * Each call looks the view up again. If it has been collected, the call does nothing but still
 * returns this, so chained calls go on. View.animate() hands back the same animator for a view, so
 * settings made in separate calls add up until start.
 */
package viewanimation;

import android.view.View;

import androidx.core.view.ViewPropertyAnimatorUpdateListener;

import java.lang.ref.WeakReference;

/** Animates one view's properties through its own ViewPropertyAnimator; the view is held weakly. */
public final class ViewPropertyAnimator2 {
    public final WeakReference<View> viewReference;

    public ViewPropertyAnimator2(View view) {
        viewReference = new WeakReference<>(view);
    }

    public ViewPropertyAnimator2 setDuration(long duration) {
        View view = viewReference.get();
        if (view != null) {
            view.animate().setDuration(duration);
        }
        return this;
    }

    /** The listener hears every frame of the animation. */
    public ViewPropertyAnimator2 setListener(ViewPropertyAnimatorUpdateListener listener) {
        View view = viewReference.get();
        if (view != null) {
            // The platform listener receives a ValueAnimator; the adapter calls the androidx
            // listener with the view instead.
            view.animate().setUpdateListener(animation -> listener.onAnimationUpdate(view));
        }
        return this;
    }

    public ViewPropertyAnimator2 translationY(float value) {
        View view = viewReference.get();
        if (view != null) {
            view.animate().translationY(value);
        }
        return this;
    }

    public void cancel() {
        View view = viewReference.get();
        if (view != null) {
            // Stops the running animation where it is, leaving the properties at their current
            // values.
            view.animate().cancel();
        }
    }

    public void start() {
        View view = viewReference.get();
        if (view != null) {
            view.animate().start();
        }
    }
}
