/*
 * Supplies the log text that RttManager writes when the RTT class fails to load.
 */
package app.rtt

object RttNotFoundMessage : Function0<String> {
    override fun invoke(): String {
        return "Core_RttManager loadHandler() : Rtt module not found"
    }
}
