package app.pelladex

import io.reactivex.rxjava3.core.Flowable
import org.reactivestreams.Publisher

/** Combines the latest items of both streams with the combiner, once each has emitted. */
fun <A : Any, B : Any, R : Any> Publisher<A>.combineWith(other: Publisher<B>, combiner: (A, B) -> R): dj0.g_2<R> =
    dj0.Interop.flowable(Flowable.combineLatest(this, other) { a, b -> combiner(a, b) })
