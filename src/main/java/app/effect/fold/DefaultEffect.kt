package app.effect.fold

import app.either2.Either
import kotlinx.coroutines.runBlocking

/**
 * A block that either completes with a value or is ended by the first Left it binds; fold runs it
 * on the calling thread and hands the outcome to one of the two functions.
 */
class DefaultEffect<E, A>(private val block: suspend EffectScope<E>.() -> A) {

    fun <R> fold(onLeft: (E) -> R, onRight: (A) -> R): R {
        val scope = Scope<E>()
        val value = try {
            runBlocking { scope.block() }
        } catch (left: Scope.Ended) {
            if (left.scope !== scope) throw left
            @Suppress("UNCHECKED_CAST")
            return onLeft(left.value as E)
        }
        return onRight(value)
    }

    private class Scope<E> : EffectScope<E> {
        class Ended(val scope: Scope<*>, val value: Any?) : RuntimeException(null, null, false, false)

        override suspend fun <B> Either<E, B>.bind(): B = when (this) {
            is Either.Right -> value
            is Either.Left -> throw Ended(this@Scope, value)
        }
    }
}
