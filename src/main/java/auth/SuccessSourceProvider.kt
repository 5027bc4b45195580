/*
 * Works like SuccessSourceFactory but takes a CompletablesMergeFour, calling it once per invoke
 * and pairing the result with k_2.d(Right(Unit)).
 */
package auth

import app.either2.Either
import app.subscription.CompletablesMergeFour
import dj0.k_2

class SuccessSourceProvider(
    private val source: CompletablesMergeFour
): () -> pj0.d<Either<*, Unit>> {
    override fun invoke(): pj0.d<Either<*, Unit>> {
        val completable = source()
        val result: k_2<Either<*, Unit>> = k_2.d(Either.Right(Unit))
        return pj0.d(result, completable)
    }
}
