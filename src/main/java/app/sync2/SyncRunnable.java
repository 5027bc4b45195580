/*
 * Body of a sync thread: hands runner a listener whose completion releases the manager's syncing
 * flag, records the finish time in preferences, then notifies the caller's callback.
 */
package app.sync2;

import android.content.SharedPreferences;

import app.settings2.AppPreferences;
import syncjob.SyncJob$Listener;
import validation.ValidationContext;

public final class SyncRunnable implements Runnable {

    public final SyncCallback callback;
    public final ValidationContext runner;
    public final SyncManager      manager;

    public SyncRunnable(SyncManager syncManager, ValidationContext taskRunner, SyncCallback callback) {
        this.manager = syncManager;
        this.runner = taskRunner;
        this.callback = callback;
    }

    @Override
    public final void run() {
        SyncJob$Listener onDone = new SyncJob$Listener() {
            @Override
            public final void onComplete() {
                // Cleared first so the callback can start another sync; if runner never calls
                // onComplete, the flag stays set and every later startSync only gets an immediate
                // callback.
                manager.syncing.set(false);
                AppPreferences prefs = manager.prefs;
                long currentTimeMillis = System.currentTimeMillis();
                SharedPreferences.Editor editor = prefs.preferences.edit();
                editor.putLong("last_sync_key", currentTimeMillis);
                editor.apply();
                SyncManager.notifyCallback(callback);
            }
        };
        runner.visit(onDone);
    }
}
