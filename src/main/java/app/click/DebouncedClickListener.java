/*
 * Base click listener that lets one click through, then blocks further clicks until the main
 * looper runs ActionRunnable(0). Because the flag and the runnable are static, one click blocks
 * every subclass instance at once.
 */
package app.click;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

// Ignores further clicks until the main looper has run the re-enabling action
public abstract class DebouncedClickListener implements View.OnClickListener {
    public static final ActionRunnable clickAction = new ActionRunnable(0);
    public static boolean clickEnabled = true;
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public abstract void onClickAction();

    public final void onClick(View view) {
        if (clickEnabled) {
            clickEnabled = false;
            // The re-enable is posted before the action runs, so it runs as a later main-looper
            // message and not during onClickAction.
            mainHandler.post(clickAction);
            onClickAction();
        }
    }
}
