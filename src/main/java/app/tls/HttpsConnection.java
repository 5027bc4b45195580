/*
 * Opens an HTTPS connection for a URL and sets up its TLS handling before storing it in the
 * WebConnection base. When CA certificate bytes are supplied, createSslContext parses them into a
 * one-entry key store that backs a ChainTrustManager. The resulting socket factory is wrapped by
 * TlsProtocolSocketFactory so sockets enable only the given TLS versions; without bytes, the
 * platform's socket factory is kept. Either way the connection gets a CertificateHostnameVerifier
 * bound to this object, and setup failures are logged and rethrown as HttpException.
 */
package app.tls;

import com.sylatix.mpsdk.componentinterface.http.HttpException;
import com.sylatix.mpsdk.componentinterface.http.HttpMethod;
import com.sylatix.mpsdk.walletusabilitylayer.log.WLog;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Pattern;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

public final class HttpsConnection extends WebConnection {

    /**
     * Captures the value of the first CN attribute in a DN string, ignoring case and stopping at a
     * comma; CertificateHostnameVerifier uses it.
     */
    public static final Pattern CN_PATTERN =
            Pattern.compile("CN=([^,]+)", Pattern.CASE_INSENSITIVE);

    /**
     * Encoded CA certificate; null or empty means no custom trust or protocol setup is done.
     */
    public final byte[] caCertificateBytes;

    public HttpsConnection(URL url, HttpMethod method, int defTimeout, byte[] caCerts, ArrayList accptCodes, String[] tlsVersion, HashMap reqProps) throws HttpException {
        super(url, method, defTimeout, accptCodes, reqProps);
        caCertificateBytes = caCerts;

        HttpsURLConnection conn = null;
        try {
            HttpsURLConnection httpsconn = (HttpsURLConnection)url.openConnection();
            // The custom factory is installed only for non-null, non-empty bytes, because
            // createSslContext parses them without checking.
            if ((caCertificateBytes != null) && (caCertificateBytes.length > 0)) {
                SSLContext sslContext = createSslContext();
                SSLSocketFactory factory = sslContext.getSocketFactory();
                httpsconn.setSSLSocketFactory(
                        new TlsProtocolSocketFactory(factory, tlsVersion));
            }
            // The verifier keeps a reference to this object and reads its accepted list during
            // each handshake.
            httpsconn.setHostnameVerifier(new CertificateHostnameVerifier(this));
            configure(httpsconn);

            conn = httpsconn;
        } catch (NoSuchAlgorithmException | IOException | KeyManagementException exception) {
            WLog.e(this, "HTTP error", exception);
            throw new HttpException(exception.getMessage());
        }
        // Only reached on success, because each caught exception leaves the constructor by
        // throwing.
        connection = conn;
    }

    /**
     * Builds a TLS context whose only trust anchor is the parsed certificate under alias "ca". The
     * same store goes to the key manager factory with a null password; it holds only a certificate
     * entry, so no client key is available.
     */
    public final SSLContext createSslContext()
            throws NoSuchAlgorithmException, KeyManagementException,
            IOException, HttpException {
        SSLContext ctx = SSLContext.getInstance("TLS");

        try {
            KeyManagerFactory mgrFactory = KeyManagerFactory.getInstance("X509");
            CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
            Certificate   certificate = certificateFactory
                                        .generateCertificate(new ByteArrayInputStream(caCertificateBytes));
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // load(null, null) initialises an empty store, which must happen before entries are
            // added.
            keyStore.load(null, null);
            keyStore.setCertificateEntry("ca", certificate);
            TrustManager[] trustManagers = new TrustManager[] { new ChainTrustManager(keyStore) };
            mgrFactory.init(keyStore, null);
            ctx.init(mgrFactory.getKeyManagers(), trustManagers, new SecureRandom());
        } catch (CertificateException certEx) {
            WLog.e(this, "Invalid certificate", certEx);
            throw new HttpException("Invalid certificate");
        } catch (Exception ex) {
            WLog.e(this, "SSL initialization failed", ex);
            throw new HttpException("SSL initialization failed");
        }
        return ctx;
    }
}
