package configuration

import io.reactivex.rxjava3.core.Flowable

/** A configuration request as a stream, the way the repositories hand their other reads on. */
fun <T : Any> mapConfiguration(request: dj0.t_2<T>): Flowable<T> = request.toFlowable()
