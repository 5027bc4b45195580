package app.effect.fold

import app.either2.Either

/** Runs [block]: its value as a Right, or the first Left it binds, which ends the block there. */
suspend fun <E, A> either(block: suspend EffectScope<E>.() -> A): Either<E, A> {
    val scope = BindScope<E>()
    return try {
        Either.Right(scope.block())
    } catch (left: BindScope.Ended) {
        if (left.scope !== scope) throw left
        @Suppress("UNCHECKED_CAST")
        Either.Left(left.value as E)
    }
}

private class BindScope<E> : EffectScope<E> {
    class Ended(val scope: BindScope<*>, val value: Any?) : RuntimeException(null, null, false, false)

    override suspend fun <B> Either<E, B>.bind(): B = when (this) {
        is Either.Right -> value
        is Either.Left -> throw Ended(this@BindScope, value)
    }
}
