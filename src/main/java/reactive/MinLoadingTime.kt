package reactive

import app.reactive2.withMinLoadingTime as withMinLoadingTimeOf

/** Holds the first item back until [millis] have passed since subscription, as app.reactive2's form for Flowables does. */
fun <T : Any> Observable<T>.withMinLoadingTime(millis: Long): dj0.g_2<T> =
    toFlowable(io.reactivex.rxjava3.core.BackpressureStrategy.BUFFER).withMinLoadingTimeOf(millis)
