/*
 * Calls the error handler only for ERROR resources that carry a throwable; an ERROR without one is
 * skipped, and doOnError wraps its handler in this class.
 */
package app.resource.flow

import app.resource.Resource
import app.resource.Status2

internal class ErrorCallback(private val errorHandler: (Throwable) -> Unit) : (Resource<*>) -> Unit {
    override fun invoke(resource: Resource<*>) {
        if (resource.status == Status2.ERROR) {
            resource.error?.let(errorHandler)
        }
    }
}
