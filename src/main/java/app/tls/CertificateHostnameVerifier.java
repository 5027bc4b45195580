/*
 * Decides whether a TLS peer is accepted for a connection. It reads the peer certificate chain
 * from the session and rejects the session if any certificate is outside its validity period. It
 * then takes the CN from the first certificate's subject DN and accepts only if it equals an entry
 * of the owning HttpsConnection's acceptedCodes list.
 */
package app.tls;

import android.util.Log;

import com.sylatix.mpsdk.walletusabilitylayer.log.WLog;

import java.security.cert.CertificateExpiredException;
import java.security.cert.CertificateNotYetValidException;
import java.security.cert.X509Certificate;
import java.util.regex.Matcher;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSession;

public final class CertificateHostnameVerifier implements HostnameVerifier {

    /**
     * Connection whose acceptedCodes list supplies the names a CN must match; the list is read
     * from it on each verify call, not copied here.
     */
    public final HttpsConnection connection;

    public CertificateHostnameVerifier(HttpsConnection connection) {
        this.connection = connection;
    }

    @Override
    public boolean verify(String hostname, SSLSession session) {
        HttpsConnection conn = connection;

        X509Certificate[] chain;
        try {
            // The cast assumes the session holds X.509 certificates; an unverified peer makes this
            // call throw, which is logged and rejects the session.
            chain = (X509Certificate[]) session.getPeerCertificates();
        } catch (SSLPeerUnverifiedException exception) {
            WLog.e(conn, "SSL peer unverified: " + Log.getStackTraceString(exception), exception);
            return false;
        }
        WLog.d(conn, "Checking certificate chain for validity");
        if (chain != null) {
            // Every certificate in the chain, not just the first, is checked against the current
            // time, and the first expired or not-yet-valid one rejects the session at once.
            for (X509Certificate cert : chain) {
                try {
                    WLog.d(conn, "Certificate: " + cert.toString());
                    cert.checkValidity();
                } catch (CertificateExpiredException exception) {
                    WLog.d(conn, "- certificate expired: " + Log.getStackTraceString(exception));
                    return false;
                } catch (CertificateNotYetValidException exception) {
                    WLog.d(conn, "- certificate not yet valid: " + Log.getStackTraceString(exception));
                    return false;
                }
            }

            // Only index 0 is checked for a name; an empty array would throw here.
            String certDn = chain[0].getSubjectDN().getName();
            WLog.d(conn, "Client DN: " + certDn);
            // find takes the first CN attribute, ignoring case, up to the next comma; "CN=host1,
            // O=Org" yields "host1". Without a CN, cn stays null and no entry can match.
            Matcher matcher = HttpsConnection.CN_PATTERN.matcher(certDn);
            String cn = null;
            if (matcher.find()) {
                cn = matcher.group(1);
            }
            // Ensure the certificate is valid for at least one hostname
            for (String hostNames : conn.acceptedCodes) {
                WLog.d(conn, "Comparing CN=" + cn + " with hostname="
                        + hostNames);
                // The comparison is exact and case-sensitive, and the first equal entry accepts.
                if (cn != null && cn.equals(hostNames)) {
                    WLog.d(conn, "Hostname verification successful");
                    return true;
                }
            }
        }
        // Reached with a null chain or when no entry equals the CN.
        WLog.d(conn, "Hostname verification failed");
        return false;
    }
}
