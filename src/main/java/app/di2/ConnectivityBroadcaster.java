/*
 * Turns system network callbacks into application broadcasts: each gained or lost network sends
 * the NET_CONNECTIVITY_CHANGED action with a boolean "connected" extra.
 */
package app.di2;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;

import com.galnobex.GalnoBex;

public final class ConnectivityBroadcaster extends ConnectivityManager.NetworkCallback {
    public final GalnoBex app;

    public ConnectivityBroadcaster(GalnoBex app) {
        this.app = app;
    }

    @Override
    public void onAvailable(Network network) {
        super.onAvailable(network);
        Intent intent = new Intent();
        intent.setAction("com.galnobex.core.broadcast_receiver.NET_CONNECTIVITY_CHANGED");
        // Receivers read "connected". onLost sends the same action with false, so one receiver can
        // handle both cases.
        intent.putExtra("connected", true);
        this.app.sendBroadcast(intent);
    }

    @Override
    public void onLost(Network network) {
        super.onLost(network);
        Intent intent = new Intent();
        intent.setAction("com.galnobex.core.broadcast_receiver.NET_CONNECTIVITY_CHANGED");
        intent.putExtra("connected", false);
        this.app.sendBroadcast(intent);
    }
}
