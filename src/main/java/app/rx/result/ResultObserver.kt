package app.rx.result

import app.resource.Resource
import app.resource.Status2
import io.reactivex.rxjava3.functions.Consumer

/**
 * Consumes a resource stream: LOADING runs [loadingAction]; the data of a SUCCESS goes to [onResult]
 * and then [onSuccess]; the throwable of an ERROR goes to [onFailure].
 */
class ResultObserver<T : Any>(
    private val onResult: (T) -> Unit,
    private val loadingAction: () -> Unit = {},
    private val onSuccess: (T) -> Unit = {},
    private val onFailure: (Throwable) -> Unit = {},
) : Consumer<Resource<T>> {
    override fun accept(resource: Resource<T>) {
        when (resource.status) {
            Status2.LOADING -> loadingAction()
            Status2.SUCCESS -> resource.data?.let {
                onResult(it)
                onSuccess(it)
            }
            Status2.ERROR -> onFailure(resource.error ?: Throwable())
        }
    }
}
