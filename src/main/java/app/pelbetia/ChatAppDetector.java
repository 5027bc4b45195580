/*
 * Checks once, in the constructor, whether Messenger and Viber are installed and stores the
 * combination as a ChatAppType.
 */
package app.pelbetia;

import android.content.Context;
import android.content.pm.PackageManager;

public final class ChatAppDetector {

    public ChatAppType appType;

    public ChatAppDetector(Context context) {
        final boolean messengerAppInstalled = isAppInstalled(context, "com.facebook.orca");
        final boolean viberAppInstalled = isAppInstalled(context, "com.viber.voip");

        // Both installed gives ALL; exactly one gives that app; neither gives BASIC.
        if (messengerAppInstalled && viberAppInstalled) {
            appType = ChatAppType.ALL;
        } else if (messengerAppInstalled) {
            appType = ChatAppType.MESSENGER;
        } else if (viberAppInstalled) {
            appType = ChatAppType.VIBER;
        } else {
            appType = ChatAppType.BASIC;
        }
    }

    private boolean isAppInstalled(Context context, String bundleId) {
        try {
            // Lookup succeeding means installed; NameNotFoundException means not installed.
            context.getPackageManager().getPackageInfo(bundleId, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
