/*
 * Builds a map from client class to provider out of a set of entries. Every key is
 * RegisteredClient.class, so any number of entries leaves at most one mapping.
 */
package app.clients;

import com.google.android.gms.common.annotation.KeepForSdk;

import app.providers.ClientProvider;

import java.util.HashMap;
import java.util.Set;

public final class ClientMap {

    public final HashMap clients = new HashMap();

    @KeepForSdk
    public ClientMap(Set<ClientEntry> clientEntries) {
        for (ClientEntry entry : clientEntries) {
            clients.put(entry.clientClass, entry.client);
        }
    }

    @KeepForSdk
    public static final class ClientEntry {
        /**
         * Fixed for every entry, so a later put replaces the provider stored by an earlier one.
         */
        public final Class clientClass = RegisteredClient.class;
        public final ClientProvider client;

        @KeepForSdk
        public ClientEntry(ClientProvider client) {
            this.client = client;
        }
    }
}
