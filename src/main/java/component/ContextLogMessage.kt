/*
 * Builds, when invoked, a log line saying whether a component is active.
 */
package component

class ContextLogMessage(private val component: ContextComponent) : () -> String {
    override fun invoke() = "Core_ContextComponent onAppExit() : active ${component.active}"
}
