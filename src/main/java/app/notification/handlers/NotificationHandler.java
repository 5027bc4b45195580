/*
 * Base for notification handlers. The constructor stores the activity and calls parseBundle, which
 * subclasses override to read and validate data, rejecting it with
 * MessageDataNotProvidedException. A subclass field initializer would run after parseBundle and
 * overwrite what it set.
 */
package app.notification.handlers;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.galnobex.ui.splash.start_handling.firebase_messaging.exceptions.MessageDataNotProvidedException;

import deeplink.DeepLinkHandlerCallback;

public abstract class NotificationHandler {
    public final Activity activity;

    public abstract void handle(DeepLinkHandlerCallback callback);

    /** The activity under the name the Kotlin handlers read (mActivity). */
    public final Activity getMActivity() {
        return activity;
    }

    public NotificationHandler(Activity activity, Bundle data) throws MessageDataNotProvidedException {
        this.activity = activity;
        // Runs before the subclass constructor body
        this.parseBundle(data);
    }

    /**
     * By default any data is accepted.
     */
    public void parseBundle(Bundle data) throws MessageDataNotProvidedException {
    }

    public final void startActivityAndFinish(Intent intent) {
        this.activity.startActivity(intent);

        // Finishing after the launch removes the current activity, so back does not return to it.
        this.activity.finish();
    }
}
