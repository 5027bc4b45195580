/*
 * Hands data to onSuccess only for SUCCESS resources whose data is non-null; doOnSuccess wraps its
 * callback in this class.
 */
package app.resource.flow

import app.resource.Resource
import app.resource.Status2

internal class SuccessCallback(private val onSuccess: (Any) -> Unit) : (Resource<*>) -> Unit {
    override fun invoke(resource: Resource<*>) {
        if (resource.status == Status2.SUCCESS) {
            resource.data?.let(onSuccess)
        }
    }
}
