package rx.operators

import io.reactivex.rxjava3.core.Flowable
import org.reactivestreams.Publisher

/**
 * A Single of a stream's first item (an error when the stream ends empty), so a stream can be
 * returned where a Single is expected.
 */
class SingleFromFlowable<T : Any>(source: Publisher<T>) :
    dj0.Interop.SingleOf<T>(Flowable.fromPublisher(source).firstOrError())
