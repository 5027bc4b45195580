package app.keystore

import app.supply.Supplier2
import java.security.KeyStore

/** Where the crypto context providers get their key store from. */
object KeyStoreModule {
    /** Opens the Android key store, which keeps the generated keys out of the app's memory. */
    class KeyStoreSupplier : Supplier2<KeyStore> {
        override fun get(): KeyStore = KeyStore.getInstance("AndroidKeyStore")
    }
}
