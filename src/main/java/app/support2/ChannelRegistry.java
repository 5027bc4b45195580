/*
 * Keeps one shared instance holding three concurrent maps, plus static helpers that add or remove
 * a Traceable in a map keyed by the long id of its TypedId. A nested class reads an SSL session's
 * cipher suite and first local and peer certificates, logging at FINE level and leaving the peer
 * null when the peer was not verified.
 */
package app.support2;

import java.security.cert.Certificate;
import java.util.AbstractMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSession;

/** Registry of entries keyed by the id of their {@link TypedId}. */
public final class ChannelRegistry {

    public static final Logger LOG = Logger.getLogger(ChannelRegistry.class.getName());

    public static final ChannelRegistry INSTANCE = new ChannelRegistry();

    /**
     * Raw map types, so the compiler checks no key or value types when these maps are used.
     */
    public final ConcurrentSkipListMap channels;
    public final ConcurrentHashMap connections;
    public final ConcurrentHashMap calls;

    public ChannelRegistry() {
        new ConcurrentSkipListMap<>();
        channels = new ConcurrentSkipListMap<>();
        connections = new ConcurrentHashMap<>();
        calls = new ConcurrentHashMap<>();
        new ConcurrentHashMap<>();
    }

    public static <T extends Traceable<T> >void register(AbstractMap<Long, T> map, T key) {
        // Keyed by id alone, so a second entity with an equal id replaces the first.
        map.put(key.getIdentity().id, key);
    }

    public static <T extends Traceable<T> >void unregister(AbstractMap<Long, T> map, T remove) {
        // Removes whatever is stored under that id, even a different object carrying the same id.
        map.remove(remove.getIdentity().id);
    }

    public static final class PeerCertificateLogger {

        public PeerCertificateLogger(SSLSession sslSession) {
            final String cipherSuite = sslSession.getCipherSuite();
            final Certificate[] localCerts = sslSession.getLocalCertificates();
            // Takes only the first certificate of the chain; getLocalCertificates returns null
            // when none were sent.
            final Certificate local = localCerts != null ? localCerts[0] : null;

            Certificate peer = null;
            try {
                final Certificate[] peerCerts = sslSession.getPeerCertificates();
                peer = peerCerts != null ? peerCerts[0] : null;
            } catch (SSLPeerUnverifiedException e) {
                LOG.log(Level.FINE, String.format("Peer cert not available for peerHost=%s", sslSession.getPeerHost()), e);
            }
        }

    }

}
