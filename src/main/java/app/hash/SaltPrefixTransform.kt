package app.hash

import security.wipe

class SaltPrefixTransform(private val salt: ByteArray) : ByteTransform {
    override fun transform(value: ByteArray): ByteArray {
        return try {
            // Output is the salt followed by value, so its length is their sum.
            salt + value
        } finally {
            // The caller's input is cleared once it has been copied.
            value.wipe()
        }
    }
}
