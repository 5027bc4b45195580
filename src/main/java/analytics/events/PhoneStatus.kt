/*
 * Maps each phone status to the display string that getValue returns.
 */
package analytics.events

enum class PhoneStatus(private val value: String) {
    USED("Phone Used"),
    UNUSED("Phone Unused"),
    ERROR("Error"),
    ;

    fun getValue() = value
}
