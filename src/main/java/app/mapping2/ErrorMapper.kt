/*
 * Passes the throwable to a_2.a.d, then returns it wrapped in GenericError2 inside Either.Left.
 */
package app.mapping2

import app.either2.Either
import logging.a_2
import result.GenericError2

object ErrorMapper : (Throwable) -> Any {
    override fun invoke(error: Throwable) = a_2.a.d(error).run {
        Either.Left(GenericError2(error))
    }
}
