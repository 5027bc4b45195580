/*
 * Maps the ECB and CBC block modes to their cipher-name strings.
 */
package security2

enum class BlockMode(private val value: String) {
    ECB("ECB"),
    CBC("CBC");

    fun getValue() = value
}
