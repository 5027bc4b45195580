// Stand-in for the Nexus realtime client of Intercom (nexus-client-android, not served): Intercom's NexusWrapper extends it; disconnect ends the connection, and this stand-in holds none.
package io.intercom.android.nexus;

import com.intercom.twig.Twig;
import okhttp3.OkHttpClient;

public class NexusClient {
    public NexusClient(Twig twig, OkHttpClient client) {
    }

    /** Opens the realtime connection for the config; the stand-in holds none. */
    public void connect(NexusConfig config, boolean shouldSendPresence) {
    }

    public void disconnect() {
    }
}
