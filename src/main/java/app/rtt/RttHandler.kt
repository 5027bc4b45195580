/*
 * Declares loading, event-handling, and app start and stop hooks for an RTT handler.
 */
package app.rtt

interface RttHandler {

    fun loadHandler()

    fun handleEvent()

    fun onAppStart()

    fun onAppStop()
}
