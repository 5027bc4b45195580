/*
 * Reports whether the app's own process is in the foreground. It scans the running processes for
 * one that has IMPORTANCE_FOREGROUND and whose process name equals the package name; a missing
 * ActivityManager or process list gives false.
 */
package app.settings2;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public final class AppForegroundChecker {
    public static boolean isAppInForeground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null)
            return false;

        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        if (processInfos == null)
            return false;

        final String packageName = context.getPackageName();

        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            // Exact equality means a secondary process named with a ":suffix" never matches.
            if (info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND && info.processName.equals(packageName)) {
                return true;
            }
        }

        return false;
    }
}
