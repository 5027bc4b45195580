/*
 * Turns any Either into a ResultSource by storing it as the result.
 */
package app.result

import app.either2.Either

class ResultWrapper<L, R>(override val result: Either<L, R>) : ResultSource<L, R>
