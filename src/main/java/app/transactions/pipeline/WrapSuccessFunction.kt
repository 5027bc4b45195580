/*
 * Wraps any value, null included, in Either.Right.
 */
package app.transactions.pipeline

import app.either2.Either

object WrapSuccessFunction : Function1<Any?, Either.Right<*>> {
    override fun invoke(value: Any?): Either.Right<*> = Either.Right(value)
}
