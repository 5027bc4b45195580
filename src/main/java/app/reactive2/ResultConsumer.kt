/*
 * Wraps each accepted value in a ResultWrapper and passes it to the DispatchFunction, which is
 * viewed as a consumer of ResultWrapper.
 */
package app.reactive2

import app.pas.callbacks.DispatchFunction
import app.either2.Either
import app.result.ResultWrapper

@Suppress("UNCHECKED_CAST")
public class ResultConsumer<T>(consumer: DispatchFunction) : ij0.e_2<T> {
    private val consumer = consumer as Function1<ResultWrapper<Any?, Any?>, Unit>

    override fun accept(t: T) {
        // This cast is checked, so any value that is not an Either, null included, throws here
        // before the consumer runs.
        consumer.invoke(ResultWrapper(t as Either<Any?, Any?>))
    }
}
