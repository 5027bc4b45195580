/*
 * Runs at most one sync at a time: startSync claims the syncing flag atomically and starts a
 * thread with SyncRunnable, which clears the flag when the job finishes.
 */
package app.sync2;

import com.galnobex.GalnoBex;

import java.util.concurrent.atomic.AtomicBoolean;

import dagger.hilt.android.EntryPointAccessors;
import app.settings2.AppPreferences;
import validation.ValidationContext;

/**
 * GalnoBex.instance must already be set when this is constructed, because prefs are resolved from
 * it.
 */
public class SyncManager {

    public final GalnoBex       app = GalnoBex.instance;
    /**
     * Stays true until SyncRunnable's listener clears it.
     */
    public final AtomicBoolean syncing = new AtomicBoolean(false);
    public final AppPreferences prefs =
            EntryPointAccessors.fromApplication(app, SyncEntryPoint.class).getSharedPrefs();

    public interface SyncEntryPoint {
        AppPreferences getSharedPrefs();
    }


    public static void notifyCallback(SyncCallback callback) {
        if (callback != null) {
            callback.onComplete();
        }
    }

    public final void startSync(ValidationContext runner, SyncCallback callback) {
        if (syncing.compareAndSet(false, true)) {
            new Thread(new SyncRunnable(this, runner, callback)).start();
        } else {
            // A sync is already running, so the caller is notified at once on its own thread,
            // without waiting for that sync.
            notifyCallback(callback);
        }
    }
}
