/*
 * Reports whether the active network is metered; a null manager throws.
 */
package app.net;

import android.net.ConnectivityManager;

public final class NetworkMeteredChecker {
    public static boolean isMetered(ConnectivityManager cm) {
        return cm.isActiveNetworkMetered();
    }
}
