/*
 * Deletes the notification channel with a fixed new-chats id; notification channels exist from API
 * 26.
 */
package app.compat2;

import android.app.NotificationManager;

public final class NewChatsChannelDeleter {
    public static void deleteChannel(NotificationManager notificationManager) {
        notificationManager.deleteNotificationChannel("intercom_new_chats_channel");
    }
}
