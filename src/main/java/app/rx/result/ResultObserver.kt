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
    // Set only by the five-handler form.
    private var onEmpty: () -> Unit = {}
    private var onNoError: ((Throwable) -> Unit)? = null
    private var onComplete: (Any?) -> Unit = {}

    /**
     * The five-handler form: SUCCESS data goes to [onResult], a SUCCESS without data runs [onEmpty];
     * the throwable of an ERROR goes to [onError], an ERROR without one gives [onFailure] a plain
     * Throwable. [onComplete] then gets every resource that is not LOADING.
     */
    constructor(
        onResult: (T) -> Unit,
        onEmpty: () -> Unit,
        onError: (Throwable) -> Unit,
        onFailure: (Throwable) -> Unit,
        onComplete: (Any?) -> Unit,
    ) : this(onResult, {}, {}, onError) {
        this.onEmpty = onEmpty
        this.onNoError = onFailure
        this.onComplete = onComplete
    }

    override fun accept(resource: Resource<T>) {
        when (resource.status) {
            Status2.LOADING -> loadingAction()
            Status2.SUCCESS -> resource.data?.let {
                onResult(it)
                onSuccess(it)
            } ?: onEmpty()
            Status2.ERROR -> {
                val noError = onNoError
                if (resource.error == null && noError != null) noError(Throwable()) else onFailure(resource.error ?: Throwable())
            }
        }
        if (resource.status != Status2.LOADING) onComplete(resource)
    }
}
