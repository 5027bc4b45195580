/*
 * Validates server certificate chains against a key store in two stages. The platform X509 trust
 * manager built from that store is tried first. Only if it throws does checkServerTrusted reorder
 * the presented chain with buildChain and run PKIX path validation against the same store, with
 * revocation checks off. If that fallback fails for any reason, the first CertificateException is
 * rethrown, so callers see the default manager's error. Client checks go straight to the default
 * manager.
 */
package app.tls;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertPath;
import java.security.cert.CertPathValidator;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.PKIXParameters;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public final class ChainTrustManager implements X509TrustManager {

    public final KeyStore keyStore;
    public final X509TrustManager defaultTrustManager;

    /**
     * The factory is initialised from the given store and its first trust manager is kept; the
     * store itself is kept for the PKIX fallback.
     */
    public ChainTrustManager(KeyStore chainStore)
            throws NoSuchAlgorithmException, KeyStoreException {
        keyStore = chainStore;
        TrustManagerFactory tmf =
                TrustManagerFactory.getInstance("X509");
        tmf.init(keyStore);
        defaultTrustManager =
                (X509TrustManager) tmf.getTrustManagers()[0];
    }

    /**
     * Reorders the chain leaf first and top last by matching issuer and subject DNs. The result
     * has the input's length, and slots the walk never reaches stay null.
     */
    public static X509Certificate[] buildChain(X509Certificate[] chain) {
        final X509Certificate[] result =
                new X509Certificate[chain.length];
        final List<X509Certificate> certs =
                Arrays.asList(chain);
        int nUpto = chain.length - 1;

        // The top of the chain is the first certificate whose issuer is
        // missing from the chain or is the certificate itself.
        X509Certificate ca = null;
        for (X509Certificate candidate : certs) {
            X509Certificate issuer = null;
            for (X509Certificate cert : certs) {
                if (cert.getSubjectDN().equals(candidate.getIssuerDN())) {
                    issuer = cert;
                    break;
                }
            }
            // A self-issued certificate counts as the top because the inner loop finds it as its
            // own issuer; in [leaf, intermediate, root], leaf and intermediate each find an
            // issuer, so root is chosen.
            if (issuer == null || issuer.equals(candidate)) {
                ca = candidate;
                break;
            }
        }
        result[nUpto] = ca;

        // Walk down from the top, each step taking a certificate issued by the previous one
        while (true) {
            X509Certificate next = null;
            for (X509Certificate cert : certs) {
                if (cert.getIssuerDN().equals(ca.getSubjectDN()) &&
                        !cert.equals(ca)) {
                    next = cert;
                    break;
                }
            }
            ca = next;
            // The walk stops when no other certificate names the current one as issuer, or when
            // slot 0 is filled; [leaf, intermediate, root] puts root at index 2, intermediate at 1
            // and leaf at 0.
            if (ca == null || nUpto <= 0) {
                return result;
            }
            result[--nUpto] = ca;
        }
    }

    @Override
    public final void checkClientTrusted(X509Certificate[] chain, String authType)
            throws CertificateException {
        defaultTrustManager.checkClientTrusted(chain, authType);
    }
    @Override
    public final void checkServerTrusted(X509Certificate[] chain,
                                         String authType) throws CertificateException
    { try {
        // The first attempt is the standard check backed by keyStore.
        defaultTrustManager.checkServerTrusted(chain, authType);
    } catch (CertificateException ce) {
        try {
            X509Certificate[] orderedChain = buildChain(chain);
            CertPathValidator validator =
                    CertPathValidator.getInstance("PKIX");
            CertificateFactory cf =
                    CertificateFactory.getInstance("X509");
            CertPath path =
                    cf.generateCertPath(Arrays.asList(orderedChain));
            // Each trusted certificate entry in keyStore becomes a trust anchor; with revocation
            // disabled, no CRL or OCSP lookup is made.
            PKIXParameters params = new PKIXParameters(keyStore);
            params.setRevocationEnabled(false);
            validator.validate(path, params);
        } catch (Exception e) {
            // A fallback failure of any type surfaces as the default manager's original exception.
            throw ce;
        }
    }
    }

    @Override
    public final X509Certificate[] getAcceptedIssuers()
    { return new X509Certificate[0]; }
}
