/*
 * Builds a submit() log text from the handler's current tag when invoked.
 */
package core.async

class SubmitMessage(private val handler: AsyncExecutors) : () -> Any {
	override fun invoke(): Any {
		return " submit() : ${handler.tag}"
	}
}
