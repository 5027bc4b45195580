/*
 * Thin static wrappers: one sets the notification delegate package on a NotificationManager, and
 * the other sets a RenderNode's elevation.
 */
package app.compat;

import android.app.NotificationManager;
import android.graphics.RenderNode;

public final class NotificationRenderCompat {

    public static void setNotificationDelegate(NotificationManager notificationManager) {
        notificationManager.setNotificationDelegate("com.google.android.gms");
    }

    public static void setElevation(RenderNode node, float elevation) {
        node.setElevation(elevation);
    }
}
