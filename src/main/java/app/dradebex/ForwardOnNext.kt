package app.dradebex

import ak0.d
import app.either2.Either
import kotlin.jvm.internal.FunctionReference

// Bound reference to the subject's onNext
internal class ForwardOnNext(receiver: d<Either<*, *>>) :
    FunctionReference(1, receiver, d::class.java, "onNext", "onNext(Ljava/lang/Object;)V", 0), (Either<*, *>) -> Unit {

    /**
     * The receiver field is untyped in FunctionReference, so the cast restores its declared type
     * before the call.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Either<*, *>) = (receiver as d<Either<*, *>>).b(p1)
}
