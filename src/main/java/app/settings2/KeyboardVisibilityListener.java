/*
 * Detects the soft keyboard on each global layout pass by comparing the root view's height with
 * the window's visible frame, and reports only changes of that state to a callback. register keeps
 * one listener per callback in the static registry and unhooks any earlier one first. A lifecycle
 * observer unhooks the listener on ON_DESTROY.
 */
package app.settings2;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.HashMap;

public final class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public interface KeyboardVisibilityCallback {
        void onKeyboardVisibilityChanged(boolean isVisible);
    }

    /**
     * One listener per callback. The static map keeps each listener, and through it the activity's
     * view, reachable until it is replaced or the activity is destroyed.
     */
    public static final HashMap<KeyboardVisibilityCallback, KeyboardVisibilityListener> registry = new HashMap<>();

    /**
     * Set to null when the listener is detached, which silences any layout pass that still reaches
     * it.
     */
    public KeyboardVisibilityCallback callback;

    public final View contentView;
    public final float density;
    /**
     * Null until the first layout pass, so the first pass always reports a state.
     */
    public Boolean lastKeyboardVisible = null;

    public KeyboardVisibilityListener(FragmentActivity activity, KeyboardVisibilityCallback callback) {
        this.callback = callback;
        final ViewGroup content = activity.findViewById(android.R.id.content);
        // The activity's content view must already be set; otherwise there is no first child to
        // observe.
        contentView = content.getChildAt(0);
        // The constructor attaches itself, so a listener built outside register gets no registry
        // entry or lifecycle cleanup.
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        density = activity.getResources().getDisplayMetrics().density;
    }

    /**
     * Register keyboard visibility listener, replacing an earlier registration of the same callback.
     *
     * @param activity the activity to register from
     * @param callback the callback to call when visibility changes
     */
    public static void register(FragmentActivity activity, KeyboardVisibilityCallback callback) {

        if (registry.containsKey(callback)) {
            final KeyboardVisibilityListener listener = registry.get(callback);
            listener.callback = null;
            listener.contentView.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
            registry.remove(callback);
        }

        final KeyboardVisibilityListener listener = new KeyboardVisibilityListener(activity, callback);
        registry.put(callback, listener);
        activity.getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    source.getLifecycle().removeObserver(this);
                    listener.callback = null;
                    listener.contentView.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
                    // A later register with the same callback may have replaced the entry, so only
                    // this listener's own entry is removed.
                    if (registry.get(callback) == listener) {
                        registry.remove(callback);
                    }
                }
            }
        });
    }

    @Override
    public void onGlobalLayout() {
        final Rect bounds = new Rect();
        contentView.getWindowVisibleDisplayFrame(bounds);
        // For example, a 2400 px root and a 1500 px visible frame give 900 px. At density 3 that
        // is 300 dp, above 200, so the keyboard counts as shown.
        float footprint = contentView.getRootView().getHeight() - (bounds.bottom - bounds.top);
        boolean keyboardVisible = footprint / density > 200;
        if (callback != null && (lastKeyboardVisible == null || keyboardVisible != lastKeyboardVisible)) {
            lastKeyboardVisible = keyboardVisible;
            callback.onKeyboardVisibilityChanged(keyboardVisible);
        }
    }
}
