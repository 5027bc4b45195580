/*
 * Gives notifications the same accent colour and small icon, either by setting fields on the app's
 * NotificationBuilder or through the NotificationCompat.Builder setters; keep both overloads in
 * step.
 */
package app.settings2;

import android.content.Context;

import com.galnobex.R;

import app.transition.NotificationBuilder;

import androidx.core.content.ContextCompat;

public final class NotificationStyler {
    public static void applyNotificationStyle(Context context, NotificationBuilder builder) {
        builder.color = ContextCompat.getColor(context, R.color.primary);
        builder.notification.icon = R.drawable.ic_notification;
    }

    /** The same style on a plain NotificationCompat.Builder. */
    public static void applyNotificationStyle(Context context, androidx.core.app.NotificationCompat.Builder builder) {
        builder.setColor(ContextCompat.getColor(context, R.color.primary)).setSmallIcon(R.drawable.ic_notification);
    }
}
