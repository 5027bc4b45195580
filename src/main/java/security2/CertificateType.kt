/*
 * One certificate type, whose getType returns the string "X.509".
 */
package security2

enum class CertificateType {
    X_509;

    private val type = "X.509"

    fun getType() = type
}
