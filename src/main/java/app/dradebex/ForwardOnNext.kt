package app.dradebex

import subjects.EventSubject

// Bound reference to the subject's onNext
internal class ForwardOnNext<T : Any>(private val receiver: EventSubject<T>) : (T) -> Unit {
    override fun invoke(p1: T) = receiver.onNext(p1)
}
