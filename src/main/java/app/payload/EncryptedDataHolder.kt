package app.payload

/** Where a payload was read from; a payload keeps only its text. */
class EncryptedDataHolder(private val location: String) {
    override fun toString() = location
}
