/*
 * Base activity that listens for dialog events on the default EventBus only while resumed and
 * shows each one as a single modal dialog. On resume it may also start a background sync. On pause
 * it dismisses the dialog, registers itself as the app-wide shutdown hook and schedules a reset
 * task after 2000 ms. A resume within that window cancels the task, so it runs only if no activity
 * of this kind comes back in time. onStop is final and runs the onStopCleanup hook first.
 */
package app.core.base;

import android.text.TextUtils;

import com.afollestad.materialdialogs.MaterialDialog;

import com.galnobex.GalnoBex;

import java.util.Timer;

import app.dialoghost.DialogHost;

import app.di2.ResetFlagTask;

import app.settings2.AppPreferences;

import app.sync2.SyncManager;

import app.loyalty.loader.CardLoadTask;

import app.syncprovider.SyncManagerProvider;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

import verification2.DialogEvent;

import app.dialogmodel.DialogContent;

public abstract class BaseActivity extends ui.BaseActivity implements DialogHost, hooks.ShutdownHook
{
    /**
     * Holds the dialog currently shown, so a new event or a pause can dismiss it.
     */
    public MaterialDialog dialog = null;
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the static hook that onPause set, so the app does not keep a reference to a
        // destroyed activity.
        GalnoBex.shutdownHook = null;
    }
    
    @Override
    public void onPause() {
        super.onPause();
        
        final EventBus eventBus = EventBus.getDefault();
        final boolean registered;
        // Checks registration before unregistering, because unregistering an object that is not
        // registered is not expected by EventBus.
        synchronized (eventBus) {
            registered = eventBus.isRegistered(this);
        }
        if (registered) {
            eventBus.unregister(this);
        }
        
        if (this.dialog != null) {
            this.dialog.dismiss();
        }
        
        GalnoBex.shutdownHook = this;
        // A fresh Timer each pause; onResume cancels both the task and the timer, so a timer is
        // not reused after cancel.
        GalnoBex.cleanupTimer = new Timer();
        GalnoBex.sharedListener = new ResetFlagTask();
        GalnoBex.cleanupTimer.schedule(GalnoBex.sharedListener, 2000);
    }
    
    @Override
    public void onResume() {
        super.onResume();
        
        final EventBus eventBus = EventBus.getDefault();
        final boolean registered;
        synchronized (eventBus) {
            registered = eventBus.isRegistered(this);
        }
        // EventBus rejects a second registration of the same subscriber, so this guard keeps
        // repeated resumes from failing.
        if (!registered) {
            eventBus.register(this);
        }
        
        // A missing key gives 0, so a first launch with a stored user id always syncs, because the
        // elapsed time far exceeds 86400000 ms, which is 24 hours.
        final long lastSyncTime = new AppPreferences().preferences.getLong("last_sync_key", 0L);
        boolean shouldStartSync = false;
        // Sync when the last sync is older than a day and a user is known
        if (System.currentTimeMillis() - lastSyncTime > 86400000L && !TextUtils.isEmpty(new AppPreferences().preferences.getString("user_id_key", null))) {
            shouldStartSync = true;
        }
        if (shouldStartSync) {
            final SyncManager syncManager = SyncManagerProvider.get();
            syncManager.startSync(new CardLoadTask(syncManager.app, syncManager.prefs), null);
        }
        
        // Cancels the reset task scheduled in onPause; if the 2000 ms have already passed, the
        // task has already run.
        if (GalnoBex.sharedListener != null) {
            GalnoBex.sharedListener.cancel();
        }
        if (GalnoBex.cleanupTimer != null) {
            GalnoBex.cleanupTimer.cancel();
        }
        GalnoBex.debugEnabled = false;
    }
    
    /**
     * Runs on the main thread, so any thread can post the event. Dismissing the old dialog first
     * keeps at most one on screen, and only the fields that are set are applied.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowDialog(final DialogEvent dialogEvent) {
        if (this.dialog != null) {
            this.dialog.dismiss();
        }
        final DialogContent content = dialogEvent.content;
        final MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        // Only a button or the back key closes the dialog, not a tap outside it.
        builder.canceledOnTouchOutside(false);
        if (content.title != null) {
            builder.title(content.title);
        }
        if (content.message != null) {
            builder.content(content.message);
        }
        if (content.positiveText != null) {
            builder.positiveText(content.positiveText);
        }
        if (content.negativeText != null) {
            builder.negativeText(content.negativeText);
        }
        if (content.neutralText != null) {
            builder.neutralText(content.neutralText);
        }
        if (content.onPositive != null) {
            builder.onPositive(content.onPositive);
        }
        if (content.onNegative != null) {
            builder.onNegative(content.onNegative);
        }
        if (content.onNeutral != null) {
            builder.onNeutral(content.onNeutral);
        }
        this.dialog = builder.show();
    }
    
    /**
     * Hook for subclasses, called before the framework's onStop, because onStop itself cannot be
     * overridden.
     */
    public void onStopCleanup() {
        // override me
    }
    
    @Override
    public final void onStop() {
        this.onStopCleanup();
        super.onStop();
    }
}
