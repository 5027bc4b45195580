/*
 * True when the key store holds an entry under the shared alias.
 */
package certificates

import java.security.KeyStore

object KeyStoreHasCertificate : (Any?) -> Boolean {
    override operator fun invoke(keyStore: Any?): Boolean {
        return (keyStore as KeyStore).containsAlias("phyre-public-certificate")
    }
}
