/*
 * Key holder that gets a Key inside a crypto scope, either by loading it or by recovering it. Both
 * methods may throw KeyStoreException, and recovery may also throw NoSuchAlgorithmException or
 * UnrecoverableEntryException.
 */
package security

import app.security.cryptoscope.CryptoScope
import java.security.Key
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.UnrecoverableEntryException

interface KeyStoreSource : KeyHolder {
    @Throws(KeyStoreException::class)
    fun loadKey(secureScope: CryptoScope<out KeyStoreSource>): Key

    @Throws(KeyStoreException::class, NoSuchAlgorithmException::class, UnrecoverableEntryException::class)
    fun recoverKey(secureScope: CryptoScope<out KeyStoreSource>): Key
}
