/*
 * Two screen states, each paired with the string held in value.
 */
package app.landetro

enum class VelreNixScreenState(val value: String) {
    EMPTY("Empty"),
    HAS_BILLS("Has Bills")
}
