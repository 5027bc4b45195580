package hash

import app.hash.ByteTransform
import app.hash.Sha256Transform

/**
 * The nonce of a PIN digit: the inner transform's output (the salted digit) hashed with SHA-256, so
 * the same digit under the same salt always gives the same nonce.
 */
class NonceTransform(private val inner: ByteTransform) : ByteTransform {
    override fun transform(value: ByteArray): ByteArray = Sha256Transform().transform(inner.transform(value))
}
