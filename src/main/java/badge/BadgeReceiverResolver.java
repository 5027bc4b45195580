/*
 * Finds the broadcast receivers that match a badge intent and sends the intent to each receiver
 * separately. Sending fails as a whole with ShortcutBadgeException when no receiver matches, and
 * otherwise delivers one broadcast per non-null match.
 */
package badge;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.Collections;
import java.util.List;

import me.leolin.shortcutbadger.ShortcutBadgeException;

public final class BadgeReceiverResolver {

    public static List<ResolveInfo> queryReceivers(Context context, Intent intent) {
        PackageManager packageManager = context.getPackageManager();

        List<ResolveInfo> receivers = packageManager.queryBroadcastReceivers(intent, 0);

        // A null result from the package manager becomes an empty list, so callers can check size
        // and iterate without a null check.
        return receivers != null ? receivers : Collections.<ResolveInfo>emptyList();
    }

    public static void broadcastToReceivers(Context context, Intent intent) throws ShortcutBadgeException {
        List<ResolveInfo> receivers = queryReceivers(context, intent);

        // With no receivers nothing could be sent, so this is reported as an error instead of
        // returning silently.
        if (receivers.size() == 0) {
            throw new ShortcutBadgeException("unable to resolve intent: " + intent.toString());
        }
        for (ResolveInfo info : receivers) {
            // Each receiver gets its own copy, so setting the package below neither changes the
            // caller's intent nor leaks from one receiver to the next.
            Intent actualIntent = new Intent(intent);

            // Null entries are skipped without sending; with only null entries nothing is sent and
            // no exception is thrown.
            if (info != null) {
                actualIntent.setPackage(info.resolvePackageName);
                context.sendBroadcast(actualIntent);
            }
        }
    }

}
