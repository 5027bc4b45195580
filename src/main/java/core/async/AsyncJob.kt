package core.async

/**
 * Wraps a task together with its tag.
 */
class AsyncJob(val tag: String,
               val replaceable: Boolean,
               val task: Runnable)
