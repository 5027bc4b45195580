/*
 * Registers an in-memory JCE provider under the name "AndroidKeyStore", offering an RSA pair
 * generator, a key store and an AES generator. The two generators read the alias from their
 * parameter spec and put each key into shared maps. The key store reads and writes those same
 * maps, so a key made by a generator can be fetched through KeyStore by its alias. install() must
 * run before anything asks the provider for a service, and each call starts the maps empty.
 */
package com.galnobex.paysdk

import java.security.Key
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.KeyPairGeneratorSpi
import java.security.PrivateKey
import java.security.PublicKey
import java.security.KeyStore
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.SecureRandom
import java.security.Security
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.util.Collections
import java.util.Date
import java.util.concurrent.ConcurrentHashMap
import javax.crypto.KeyGeneratorSpi
import javax.crypto.SecretKey
import javax.crypto.spec.SecretKeySpec

/**
 * Robolectric has no Android key store: the payment SDK's key store and AES key generator come
 * from this in-memory one (plain JCE keys), and so do the PIN steps' RSA key pairs and the set
 * certificates. It is made the
 * "AndroidKeyStore" provider, emptied (another test's provider gives way: the JDK keeps a
 * provider's first class for a service, so the two are not merged).
 */
object WalletKeyStoreStandIn {
    /**
     * Holds private RSA keys, secret keys and any stored key, each under its alias. This one map
     * is shared by Store and both generators.
     */
    val keys = ConcurrentHashMap<String, Key>()
    /**
     * Holds public-key certificates for generated pairs and any certificate set directly.
     */
    private val certificates = ConcurrentHashMap<String, Certificate>()

    /**
     * The old provider is removed before the maps are cleared, so its services are not found while
     * the maps are being emptied.
     */
    fun install() {
        Security.removeProvider("AndroidKeyStore")
        keys.clear()
        certificates.clear()
        // Sets the app's static keyStoreContext field to null by reflection. Passing null as the
        // target works only because the field is static.
        com.galnobex.GalnoBex::class.java.getDeclaredField("keyStoreContext").apply { isAccessible = true }.set(null, null)
        // The JCE creates these classes by name through a no-argument constructor. That is why
        // they are public nested classes and not inner ones.
        Security.addProvider(object : Provider("AndroidKeyStore", "1.0", "key store stand-in") {}.also {
            it["KeyPairGenerator.RSA"] = PairGenerator::class.java.name
            it["KeyStore.AndroidKeyStore"] = Store::class.java.name
            it["KeyGenerator.AES"] = AesGenerator::class.java.name
        })
    }

    /** Makes a plain RSA pair and keeps it under the alias of the KeyGenParameterSpec. */
    class PairGenerator : KeyPairGeneratorSpi() {
        private val rsa = KeyPairGenerator.getInstance("RSA", "SunRsaSign")
        private var alias: String? = null
        /**
         * Setting up by key size leaves alias null, so the pair this produces is not kept in the
         * maps.
         */
        override fun initialize(keysize: Int, random: SecureRandom?) = rsa.initialize(keysize, random)
        override fun initialize(params: AlgorithmParameterSpec, random: SecureRandom?) {
            // The alias is read through any getKeystoreAlias method on the spec. A spec without
            // that method throws NoSuchMethodException.
            alias = params.javaClass.getMethod("getKeystoreAlias").invoke(params) as String
            // The key size is always 2048, whatever the spec asks for.
            rsa.initialize(2048, random)
        }
        /**
         * The alias stays set from the last initialize, so each pair generated under it replaces
         * the previous key and certificate.
         */
        override fun generateKeyPair(): KeyPair = rsa.generateKeyPair().also { pair ->
            alias?.let { keys[it] = pair.private; certificates[it] = KeyOnly(pair.public) }
        }
    }

    /** The certificate of a generated pair: only its public key is read back. */
    private class KeyOnly(private val key: PublicKey) : Certificate("X.509") {
        /**
         * This returns the public key's encoding, not a certificate's. The verify methods accept
         * anything.
         */
        override fun getEncoded(): ByteArray = key.encoded
        override fun verify(key: PublicKey?) = Unit
        override fun verify(key: PublicKey?, sigProvider: String?) = Unit
        override fun toString() = "certificate of a generated pair"
        override fun getPublicKey() = key
    }

    class Store : KeyStoreSpi() {
        /**
         * The password is ignored, and an unknown alias gives null.
         */
        override fun engineGetKey(alias: String, password: CharArray?): Key? = keys[alias]
        override fun engineSetEntry(alias: String, entry: KeyStore.Entry, protParam: KeyStore.ProtectionParameter?) {
            // Only secret-key entries are accepted here. Any other entry type fails the cast with
            // ClassCastException.
            keys[alias] = (entry as KeyStore.SecretKeyEntry).secretKey
        }
        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<out Certificate>?) { keys[alias] = key }
        override fun engineSetKeyEntry(alias: String, key: ByteArray?, chain: Array<out Certificate>?) = throw UnsupportedOperationException()
        override fun engineSetCertificateEntry(alias: String, cert: Certificate) { certificates[alias] = cert }
        override fun engineDeleteEntry(alias: String) { keys.remove(alias); certificates.remove(alias) }
        /**
         * Adding the two key sets makes one set, so an alias held in both maps is listed and
         * counted once. For example, a generated pair counts as one entry, not two.
         */
        override fun engineAliases(): java.util.Enumeration<String> = Collections.enumeration(keys.keys + certificates.keys)
        override fun engineContainsAlias(alias: String) = keys.containsKey(alias) || certificates.containsKey(alias)
        override fun engineSize() = (keys.keys + certificates.keys).size
        override fun engineIsKeyEntry(alias: String) = keys.containsKey(alias)
        /**
         * An alias counts as a certificate entry only when it has no key.
         */
        override fun engineIsCertificateEntry(alias: String) = !keys.containsKey(alias) && certificates.containsKey(alias)
        override fun engineGetCertificate(alias: String): Certificate? = certificates[alias]
        override fun engineGetCertificateChain(alias: String): Array<Certificate>? = engineGetCertificate(alias)?.let { arrayOf(it) }
        override fun engineGetEntry(alias: String, protParam: KeyStore.ProtectionParameter?): KeyStore.Entry? = when (val key = keys[alias]) {
            is PrivateKey -> KeyStore.PrivateKeyEntry(key, engineGetCertificateChain(alias))
            is SecretKey -> KeyStore.SecretKeyEntry(key)
            else -> certificates[alias]?.let { KeyStore.TrustedCertificateEntry(it) }
        }
        /**
         * Always null, so no alias is found from a certificate.
         */
        override fun engineGetCertificateAlias(cert: Certificate?): String? = null
        /**
         * Reports the time of the call, because no creation time is kept.
         */
        override fun engineGetCreationDate(alias: String): Date? = if (engineContainsAlias(alias)) Date() else null
        /**
         * Nothing is saved or loaded, so the entries live only in the maps until the next
         * install().
         */
        override fun engineStore(stream: java.io.OutputStream?, password: CharArray?) {}
        override fun engineLoad(stream: java.io.InputStream?, password: CharArray?) {}
    }

    /** Makes a 256-bit AES key and keeps it under the alias of the KeyGenParameterSpec. */
    class AesGenerator : KeyGeneratorSpi() {
        private var alias: String? = null
        override fun engineInit(random: SecureRandom?) {}
        override fun engineInit(keysize: Int, random: SecureRandom?) {}
        override fun engineInit(params: AlgorithmParameterSpec, random: SecureRandom?) {
            // The alias must come from a spec. engineGenerateKey relies on it through !!, and
            // throws if no spec set it.
            alias = params.javaClass.getMethod("getKeystoreAlias").invoke(params) as String
        }
        /**
         * 32 random bytes make a 256-bit AES key, which replaces any key already held under the
         * alias.
         */
        override fun engineGenerateKey(): SecretKey =
            SecretKeySpec(ByteArray(32).also { SecureRandom().nextBytes(it) }, "AES").also { keys[alias!!] = it }
    }
}
