/*
 * Supplies a fixed execute() log text; the handler is never read.
 */
package core.async

class ExecuteFailureMessage(private val handler: AsyncExecutors) : () -> Any {
	override fun invoke(): Any {
		return " execute() : Core_AsyncHandler"
	}
}
