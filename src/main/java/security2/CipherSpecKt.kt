/*
 * Gives "algorithm/mode/padding" (e.g. "AES/CBC/PKCS7Padding") when mode and padding are set, else
 * the algorithm name.
 */
package security2

fun CipherSpec.toTransformation(): String {
    return when {
        algorithm != null && blockMode != null && padding != null -> "${algorithm.getValue()}/${blockMode.getValue()}/${padding.getValue()}"
        else -> algorithm.getValue()
    }
}
