package resource.callbacks

import app.resource.Resource
import app.resource.Status

/**
 * Invokes [action] with the data when the resource is successful and the data is not null.
 */
internal class ResourceDataConsumer(val action: (Any) -> Unit) : (Resource<Any>) -> Unit {
    override fun invoke(resource: Resource<Any>) {
        // Null data on success is skipped; other statuses never call action.
        if (resource.status == Status.SUCCESS) resource.data?.let(action)
    }
}
