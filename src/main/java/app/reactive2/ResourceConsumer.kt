package app.reactive2

import app.resource.Resource
import app.resource.Status
import io.reactivex.rxjava3.functions.Consumer

/**
 * Routes each Resource by its status: onSuccess gets the data, onError the error, onLoading is told
 * of a load in progress.
 */
class ResourceConsumer<T>(
    private val onSuccess: (T?) -> Unit = {},
    private val onError: (Throwable?) -> Unit = {},
    private val onLoading: () -> Unit = {},
) : Consumer<Resource<T>> {
    override fun accept(resource: Resource<T>) {
        when (resource.status) {
            Status.SUCCESS -> onSuccess(resource.data)
            Status.ERROR -> onError(resource.error)
            Status.LOADING -> onLoading()
        }
    }
}
