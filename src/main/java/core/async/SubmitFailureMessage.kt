/*
 * Supplies a fixed submit() log text; the handler is never read.
 */
package core.async

class SubmitFailureMessage(private val handler: AsyncExecutors) : () -> Any {
	override fun invoke(): Any {
		return " submit() : Core_AsyncHandler"
	}
}
