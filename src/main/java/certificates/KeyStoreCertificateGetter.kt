/*
 * Returns the certificate under the shared alias, or null if absent; any input that is not a
 * KeyStore fails the cast.
 */
package certificates

import java.security.KeyStore
import java.security.cert.Certificate

object KeyStoreCertificateGetter : (Any?) -> Certificate? {
    override operator fun invoke(keyStore: Any?): Certificate? {
        return (keyStore as KeyStore).getCertificate("phyre-public-certificate")
    }
}
