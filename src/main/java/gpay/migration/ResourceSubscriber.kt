package gpay.migration

import app.resource.Resource
import app.resource.Status2
import io.reactivex.rxjava3.functions.Consumer

/**
 * Hands each resource of a stream to the callback of its status: a loaded value to [onSuccess],
 * a failure's throwable to [onError], a loading state to [onLoading].
 */
class SubscriberAdapter<T>(
    private val onSuccess: (T) -> Unit,
    private val onComplete: () -> Unit,
    private val onError: (Throwable?) -> Unit,
    private val onLoading: () -> Unit,
    private val onCancel: () -> Unit,
) : Consumer<Resource<T>> {
    @Suppress("UNCHECKED_CAST")
    override fun accept(resource: Resource<T>) {
        when (resource.status) {
            Status2.SUCCESS -> onSuccess(resource.data as T)
            Status2.ERROR -> onError(resource.error)
            Status2.LOADING -> onLoading()
        }
    }
}

/** Does nothing when the stream completes. */
object EmptyOnComplete : () -> Unit {
    override fun invoke() = Unit
}

/** Does nothing while the resource loads. */
object EmptyOnSubscribe : () -> Unit {
    override fun invoke() = Unit
}

/** Does nothing when the subscription is cancelled. */
object EmptyOnCancel : () -> Unit {
    override fun invoke() = Unit
}
