package crypto2

/** Encrypted storage that can be switched on and off. */
interface SecureStore {
    fun setEnabled(enabled: Boolean)
}
