/*
 * Wraps any non-null value as a SUCCESS resource with no error; mapToResource uses it.
 */
package app.resource.flow

import app.resource.Resource
import app.resource.Status2

object SuccessWrapper : (Any) -> Resource<Any> {
    override fun invoke(value: Any) = Resource(Status2.SUCCESS, value, null)
}
