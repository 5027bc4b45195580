/*
 * On each call, runs the given source and pairs the b_2 it returns with k_2.d(Right(Unit)) inside
 * pj0.d.
 */
package auth

import app.either2.Either
import dj0.b_2
import dj0.k_2

class SuccessSourceFactory(
    private val source: () -> b_2
): () -> pj0.d<Either<*, Unit>> {
    override fun invoke(): pj0.d<Either<*, Unit>> {
        val completable = source()
        val result: k_2<Either<*, Unit>> = k_2.d(Either.Right(Unit))
        return pj0.d(result, completable)
    }
}
