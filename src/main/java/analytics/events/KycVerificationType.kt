/*
 * Lists KYC verification types with labels; the UK1 and UK2 labels contain a space.
 */
package analytics.events

enum class KycVerificationType(val value: String) {
    BG("BG"),
    UK1("UK 1"),
    UK2("UK 2"),
    OTHER("Other"),
    OTHER2("Other 2")
}
