package app.dradebex

import ak0.d
import app.either2.Either

// Bound reference to the subject's onNext
internal class ForwardOnNext(private val receiver: d<Either<*, *>>) : (Either<*, *>) -> Unit {
    override fun invoke(p1: Either<*, *>) = receiver.b(p1)
}
