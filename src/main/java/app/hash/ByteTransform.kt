/*
 * Contract for turning one byte array into another, such as salting or hashing.
 */
package app.hash

interface ByteTransform {
    fun transform(value: ByteArray): ByteArray
}
