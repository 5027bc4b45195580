package resource.callbacks

import app.resource.Resource
import app.resource.Status

/**
 * Invokes [action] on a successful resource and passes every resource back unchanged.
 */
internal class ResourceSuccessConsumer(val action: (Resource<Any>) -> Unit) : (Resource<Any>) -> Resource<Any> {
    override fun invoke(resource: Resource<Any>): Resource<Any> {
        if (resource.status == Status.SUCCESS) action(resource)
        // Returns the input unchanged, so the action is a side effect only.
        return resource
    }
}
