package gpay.migration

import app.either2.Either
import result.GenericError

/**
 * Runs [onResult] on every item of this stream and emits the loading state as Right (a Boolean): true when
 * subscribed, false once an item has been handled. The source's subscription is kept in
 * [container], so it ends with the view model, and ends with the returned stream's too.
 */
fun <T : Any> Observable<T>.withStateContainer(container: jj0.b_2, onResult: (T) -> Unit): Observable<Either<GenericError, Any>> =
    Observable.create { emitter ->
        emitter.onNext(Either.Right(true))
        val source = subscribe({
            onResult(it)
            emitter.onNext(Either.Right(false))
        }, emitter::tryOnError)
        emitter.setDisposable(source)
        container.a(dj0.Interop.handle(source))
    }
