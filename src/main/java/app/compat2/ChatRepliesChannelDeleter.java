/*
 * Deletes the notification channel with a fixed chat-replies id; notification channels exist from
 * API 26.
 */
package app.compat2;

import android.app.NotificationManager;

public final class ChatRepliesChannelDeleter {
    public static void deleteChannel(NotificationManager notificationManager) {
        notificationManager.deleteNotificationChannel("intercom_chat_replies_channel");
    }
}
