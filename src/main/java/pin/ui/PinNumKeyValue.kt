/*
 * Holds a nonce and encrypted bytes, and compares and hashes them by array content. Two instances
 * with equal bytes therefore match as map keys or set members.
 */
package pin.ui

class PinNumKeyValue(
    val nonce: ByteArray,
    val encryptedValue: ByteArray
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as PinNumKeyValue

        if (!nonce.contentEquals(other.nonce)) return false
        if (!encryptedValue.contentEquals(other.encryptedValue)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = nonce.contentHashCode()
        result = 31 * result + encryptedValue.contentHashCode()
        return result
    }
}
