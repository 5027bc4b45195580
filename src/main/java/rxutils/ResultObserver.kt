package rxutils

import app.resource.Resource
import app.resource.Status2

/**
 * Dispatches each resource of a stream by its state: the data of a SUCCESS goes to [onSuccess]
 * ([onEmpty] when it has none), an ERROR's throwable to [onError], LOADING to [onLoading]; every
 * SUCCESS or ERROR is then handed whole to [onFinished].
 */
class ResultObserver<T>(
    private val onSuccess: (T) -> Unit,
    private val onEmpty: () -> Unit,
    private val onError: (Throwable) -> Unit,
    private val onLoading: () -> Unit,
    private val onFinished: (Resource<T>) -> Unit,
) : (Resource<T>) -> Unit {
    override fun invoke(resource: Resource<T>) {
        when (resource.status) {
            Status2.SUCCESS -> resource.data?.let(onSuccess) ?: onEmpty()
            Status2.ERROR -> onError(resource.error ?: Throwable())
            Status2.LOADING -> {
                onLoading()
                return
            }
        }
        onFinished(resource)
    }
}
