package app.http;

import android.util.Log;

import com.sylatix.mpsdk.componentinterface.McbpLogger;

import java.security.cert.CertificateExpiredException;
import java.security.cert.CertificateNotYetValidException;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSession;

/** Certificate hostname verifier to authenticate the host to which we are talking to. */
public final class CertificateHostnameVerifier implements HostnameVerifier {

    public final SslHttpConnection connection;

    /**
     * Constructor.
     * Saves a reference to the calling instance of the {@link SslHttpConnection}, allowing to
     * reach the logger instance and the allowed hosts of this instance.
     * @param connection The calling instance of {@link SslHttpConnection}.
     */
    public CertificateHostnameVerifier(SslHttpConnection connection) {
        this.connection = connection;
    }

    /**
     * Accepts the session only if every certificate in the peer chain is within its validity
     * period and the CN of the first certificate in the chain equals one of the allowed hosts
     * and the requested hostname.
     */
    @Override
    public final boolean verify(String hostname, SSLSession session) {

        boolean isValid = false;
        X509Certificate[] certChain;
        
        final McbpLogger logger = connection.logger;
        
        try {
            certChain = (X509Certificate[]) session.getPeerCertificates();
        } catch (SSLPeerUnverifiedException e) {
            logger.d("HTTP_COMMUNICATION;SSL PEER UNVERIFIED" + Log.getStackTraceString(e));
            // An unverified peer has no chain to inspect, so the session is rejected before any
            // other check.
            return false;
        }

        logger.d("HTTP_COMMUNICATION; CHECKING CERTIFICATE CHAIN FOR VALIDITY");

        // Some certificates may be invalid due to expiry or not yet valid
        if (certChain != null) {
            for (X509Certificate x509Certificate : certChain) {
                try {
                    logger.d("HTTP_COMMUNICATION; CHECKING CERTIFICATE " + x509Certificate.toString());
                    // Validity is checked against the current time; one expired or not-yet-valid
                    // certificate anywhere in the chain rejects the whole session.
                    x509Certificate.checkValidity();
                } catch (CertificateExpiredException e) {
                    logger.d("HTTP_COMMUNICATION;CERTIFICATE EXPIRED : " + Log.getStackTraceString(e));
                    return false;
                } catch (CertificateNotYetValidException e) {
                    logger.d("HTTP_COMMUNICATION;CERTIFICATE NOT YET VALID : " + Log.getStackTraceString(e));
                    return false;
                }
            }

            // Got certificate, extracting CN from it.
            String entity = certChain[0].getSubjectDN().getName();
            logger.d("HTTP_COMMUNICATION;CLIENT DN RECEIVED FROM SERVER CERTIFICATE: " + entity);

            // Takes the CN up to the next comma, or to the end if none follows; "CN=host, O=Org"
            // yields "host".
            int startIndex = entity.indexOf("CN=");
            if (startIndex >= 0) {

                String clientDN;

                int endIndex = entity.indexOf(',', startIndex);
                if (endIndex == -1) {
                    clientDN = entity.substring(startIndex);
                } else {
                    clientDN = entity.substring(startIndex, endIndex);
                }
                clientDN = clientDN.substring("CN=".length());

                // Verifying against all the allowed destinations
                for (String allowedHost : connection.allowedHosts) {
                    logger.d("HTTP_COMMUNICATION; COMPARING RECEIVED HOSTNAME FROM SERVER "
                            + "CERTIFICATE : " + clientDN + " WITH HOSTNAME ALLOWED FROM WALLET : " + allowedHost);
                    // Exact, case-sensitive match; only the allowed entry is trimmed, not the CN.
                    // The CN must also name the requested host, compared without regard to case.
                    if (clientDN.equals(allowedHost.trim()) && clientDN.equalsIgnoreCase(hostname)) {
                        logger.d("HTTP_COMMUNICATION;HOSTNAME VERIFICATION SUCCESSFUL");
                        isValid = true;
                        break;
                    }
                }

            } else {
                logger.d("HTTP_COMMUNICATION; CN NOT FOUND IN THE clientDN");
                return false;
            }
        }

        // A null chain skips every check and reaches here with isValid still false.
        if (!isValid) {
            logger.d("HTTP_COMMUNICATION;HOSTNAME VERIFICATION FAILED");
        }
        
        return isValid;
    }
    
}
