/*
 * Enumerates the two header icon kinds, CLOSE and BACK_ARROW, without data.
 */
package pin.ui

enum class PinHeaderIcon {
    CLOSE,
    BACK_ARROW,
}
