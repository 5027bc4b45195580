/*
 * Puts any value, even null, into Either.Right without checking it.
 */
package app.mapping2

import app.either2.Either

object ValueWrapper : (Any?) -> Any {
    override fun invoke(value: Any?) = Either.Right(value)
}
