/*
 * Names the RSA and AES algorithms, flagging which one is symmetric.
 */
package security2

enum class Algorithm(
    private val isSymmetric: Boolean,
    private val value: String
) {
    RSA(false, "RSA"), AES(true, "AES");

    fun getValue() = value
}
