/*
 * Exposes a single Either result whose left and right types are L and R.
 */
package app.result

import app.either2.Either

interface ResultProvider<L, R> {
    val result: Either<L, R>
}
