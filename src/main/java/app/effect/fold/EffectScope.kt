package app.effect.fold

import app.either2.Either

/** Where an effect block runs: bind() gives a Right's value, or ends the whole block with the Left. */
interface EffectScope<in E> {
    suspend fun <B> Either<E, B>.bind(): B
}
