package app.http;

import android.util.Log;

import com.sylatix.mpsdk.componentinterface.McbpLogger;
import com.sylatix.mpsdk.componentinterface.http.HttpException;
import com.sylatix.mpsdk.componentinterface.http.HttpMethod;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

/**
 * Secure variant of {@link BaseHttpConnection} where we put emphasis on the TLS part of the
 * communications.
 */
public final class SslHttpConnection extends BaseHttpConnection {

    /**
     * Encoded X.509 client certificate as given by the caller; null or empty keeps the platform's
     * default trust and key managers.
     */
    public final byte[] clientCertificate;

    /**
     * Constructor. Takes in some extra parameters to setup the SSL handshake.
     * @param url The {@link URL} to contact.
     * @param method The {@link HttpMethod} to use to request data exchange.
     * @param timeout An {@link Integer} representing the value in milliseconds after which
     *                the connection will throw an exception upon reception of no data. Will be
     *                used for both connection and the data transfer.
     * @param certificate The byte array representing the client certificate used to perform
     *                    the mutual TLS handshake. A null or empty value will bypass the mutual
     *                    TLS handshake.
     * @param allowedHosts The {@link List} of {@link String} representing the host to which the
     *                     wallet is allowed to talk to.
     * @param protocolVersions A {@link String} array representing the sensible subset of protocols
     *                         to which the SDK should be restricted to talk to.
     * @param headers The {@link HashMap} representing the headers of the wallet.
     * @throws HttpException Thrown upon major initialization error.
     */
    public SslHttpConnection(final URL url, final HttpMethod method, final int timeout,
            final byte[] certificate, final List<String> allowedHosts,
            final String[] protocolVersions, final HashMap<String, String> headers)
            throws HttpException {

        // Setting members.
        super(url, method, timeout, allowedHosts, headers);
        // Must be assigned before createSslContext, which reads this field to choose between
        // custom and default managers.
        clientCertificate = certificate;

        try {

            // A failure here is wrapped in HttpException before any connection is opened.
            final SSLContext secureContext = createSslContext();

            // Prepare the HttpsURLConnection.
            final HttpsURLConnection urlConnection = (HttpsURLConnection) url.openConnection();

            // Set protocol version.
            if (protocolVersions == null || protocolVersions.length == 0) {
                logger.d("HTTP_COMMUNICATION;NO PROTOCOL FOUND IN BUILD CONFIG");
                // Without configured versions the context's own factory is used unchanged, so
                // protocol choice stays with the platform defaults.
                urlConnection.setSSLSocketFactory(secureContext.getSocketFactory());
            } else {
                logger.d("HTTP_COMMUNICATION;TLS PROTOCOL CONFIGURED IN BUILD CONFIG : "
                        + Arrays.toString(protocolVersions));
                urlConnection.setSSLSocketFactory(new app.tls.TlsProtocolSocketFactory(
                        secureContext.getSocketFactory(), protocolVersions));
            }
            // An empty list is rejected because the verifier could then never match any CN and
            // every handshake would fail.
            if (allowedHosts == null || allowedHosts.size() == 0) {
                logger.d("HTTP_COMMUNICATION;ALLOWED HOSTNAME IS EMPTY.");
                throw new HttpException("NO HOST NAME FOUND");
            }

            // Add the host verifier
            urlConnection.setHostnameVerifier(new CertificateHostnameVerifier(this));

            // Finalise the call
            configure(urlConnection);

            // Save the connection.
            connection = urlConnection;

        } catch (NoSuchAlgorithmException | IOException | KeyManagementException e) {
            // Only these checked exceptions are wrapped here; errors raised as HttpException pass
            // through with their own message.
            logger.d("HTTPS_COMMUNICATION; HTTP ERROR: " + Log.getStackTraceString(e));
            throw new HttpException(e.getMessage() + e);
        }
        
    }

    /**
     * Creating the SSl context.
     * By default if no certificate, the system is relying on the Trust Manager associated to the
     * device or the platform.
     * Otherwise, we proceed with the custom Trust Manager.
     * TLS protocols are set in the {@link SslHttpConnection#SslHttpConnection constructor}.
     * @return The {@link SSLContext} required to proceed.
     * @throws NoSuchAlgorithmException Thrown upon failure to get the TLS context.
     * @throws HttpException Upon failure to process the certificate or to initialise the context.
     */
    public final SSLContext createSslContext() throws NoSuchAlgorithmException, KeyManagementException, IOException, HttpException {

        // Null arrays make SSLContext.init fall back to the installed default managers, which is
        // the path taken when no certificate is supplied.
        TrustManager[] trustManagers = null;
        KeyManager[] keyManagers = null;

        final McbpLogger logger = this.logger;

        // Create custom SSLContext
        final SSLContext secureContext = SSLContext.getInstance("TLS");

        // getInstance("TLS") sits outside this try, so a missing TLS provider surfaces as
        // NoSuchAlgorithmException; everything inside is converted to HttpException below.
        try {

            if (clientCertificate != null && clientCertificate.length > 0) {

                // Create key manager for X509 certs
                KeyManagerFactory kmf = KeyManagerFactory.getInstance("X509");

                // Create certificate factory
                final CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
                final InputStream certificateByteStream = new ByteArrayInputStream(clientCertificate);
                final Certificate tempCertificate = certificateFactory.generateCertificate(certificateByteStream);

                logger.d("HTTP_COMMUNICATION;CERTIFICATE RECEIVED FROM WALLET : PRINTABLE CERTIFICATE OBJECT"
                        + tempCertificate.toString());

                // Create entity store for the certificate
                final KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
                // Loading with null creates an empty in-memory store; without it
                // setCertificateEntry throws because the store is uninitialised.
                keyStore.load(null, null);
                // The supplied certificate is stored as a trusted certificate entry, and this same
                // store feeds both the trust managers and the key managers.
                keyStore.setCertificateEntry("ca", tempCertificate);

                trustManagers = new TrustManager[]{new app.tls.ChainTrustManager(keyStore)};
                kmf.init(keyStore, null);
                keyManagers = kmf.getKeyManagers();
            } else {
                logger.d( "HTTP_COMMUNICATION;NO CERTIFICATE RECEIVED FROM WALLET.");
            }
            // The context is initialised on both paths; null managers here mean platform defaults.
            secureContext.init(keyManagers, trustManagers, new SecureRandom());

        } catch (CertificateException e) {
            // Parsing failures of the supplied bytes get a distinct message from other setup
            // errors.
            logger.d("HTTP_COMMUNICATION;INVALID INPUT CERTIFICATE" + Log.getStackTraceString(e));
            throw new HttpException("Error in Certificate");
        } catch (Exception e) {
            logger.d("HTTP_COMMUNICATION;SSL INITIALIZATION ERROR : " + Log.getStackTraceString(e));
            throw new HttpException("ERROR IN SSL CONTEXT PREPARATION" + e);
        }

        return secureContext;

    }

}
