/*
 * Builds the log text saying a job, named by its tag, was queued.
 */
package core.async

class SubmitQueuedMessage(private val handler: AsyncExecutors, private val job: AsyncJob) : () -> Any {
	override fun invoke(): Any = "${handler.tag} submit() : Job with tag ${job.tag} added to queue"
}
