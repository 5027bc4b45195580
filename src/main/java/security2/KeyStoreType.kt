/*
 * One key store type, whose getType returns "AndroidKeyStore".
 */
package security2

enum class KeyStoreType {
    ANDROID_KEYSTORE;

    private val type = "AndroidKeyStore"

    fun getType() = type
}
