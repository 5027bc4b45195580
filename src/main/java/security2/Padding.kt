/*
 * Maps PKCS1 and PKCS7 padding to names such as "PKCS1Padding".
 */
package security2

enum class Padding(private val value: String) {
    PKCS1("PKCS1Padding"),
    PKCS7("PKCS7Padding");

    fun getValue() = value
}
