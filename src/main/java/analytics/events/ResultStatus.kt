/*
 * Maps success and error to the display strings that getValue returns.
 */
package analytics.events

enum class ResultStatus(private val value: String) {
    SUCCESS("Success"),
    ERROR("Error"),
    ;

    fun getValue() = value
}
