package reactive

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import java.util.concurrent.TimeUnit
import org.reactivestreams.Publisher

/** How long a load may take before the screen shows its loading state (as the More screen waits). */
private const val LOADING_DELAY_MS = 800L

/**
 * Hands [source] on unchanged; when its first item has not come within [LOADING_DELAY_MS] of
 * subscribing, [onSlow] runs on the main thread. The timer is kept in [container], so it ends with
 * the view model.
 */
fun <T : Any> loadWithTimeout(source: Publisher<T>, container: jj0.b_2, onSlow: () -> Unit): dj0.g_2<T> =
    dj0.Interop.flowable(Flowable.defer {
        val timer = dj0.Interop.handle(
            Completable.timer(LOADING_DELAY_MS, TimeUnit.MILLISECONDS, fj0.a_2.a()).subscribe { onSlow() }
        )
        container.a(timer)
        Flowable.fromPublisher(source)
            .doOnNext { timer.dispose() }
            .doFinally { timer.dispose() }
    })
