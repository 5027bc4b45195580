/*
 * Wraps each incoming Either in a new ResultWrapper and hands it to the handler, returning
 * nothing.
 */
package app.reactive2

import app.either2.Either
import app.result.ResultWrapper

public class ResultHandler(private val handler: (ResultWrapper<Any?, Any?>) -> Unit) : (Either<Any?, Any?>) -> Unit {

    override fun invoke(either: Either<Any?, Any?>) {
        val wrapper = ResultWrapper(either)
        handler.invoke(wrapper)
    }
}
