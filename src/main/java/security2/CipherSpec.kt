/*
 * Holds an algorithm with an optional block mode and padding.
 */
package security2

class CipherSpec(
    val algorithm: Algorithm,
    val blockMode: BlockMode?,
    val padding: Padding?
)
