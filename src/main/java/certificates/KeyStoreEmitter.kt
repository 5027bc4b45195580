/*
 * Passes the repository's key store, loaded on first access, to scope.c.
 */
package certificates

import dj0.n_2
import pj0.c_2
import java.security.KeyStore

class KeyStoreEmitter(private val repository: CertificateRepository) : n_2<KeyStore> {
    override fun a(scope: c_2.a_2<KeyStore>) = scope.c(repository.keyStore.value)
}
