package mapping

import app.resource.Resource
import app.resource.Status2

/** Hands a loaded resource's data to [onSuccess] and passes every resource on unchanged. */
class SuccessMapper<T>(private val onSuccess: (T) -> Unit) : (Resource<T>) -> Resource<T> {
    override fun invoke(resource: Resource<T>): Resource<T> {
        if (resource.status == Status2.SUCCESS && resource.data != null) onSuccess(resource.data)
        return resource
    }
}
