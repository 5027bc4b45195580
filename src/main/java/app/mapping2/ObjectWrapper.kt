/*
 * Wraps any value, null included, in Either.Right.
 */
package app.mapping2

import app.either2.Either

object ObjectWrapper : (Any?) -> Any {
    override fun invoke(value: Any?) = Either.Right(value)
}
