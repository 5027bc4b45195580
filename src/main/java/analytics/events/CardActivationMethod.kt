/*
 * Lists card activation methods, each with a display label in value.
 */
package analytics.events

enum class CardActivationMethod(val value: String) {
    NFC("NFC"),
    CAMERA("Camera"),
    MANUALLY("Manually")
}
