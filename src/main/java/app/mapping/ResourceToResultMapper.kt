/*
 * Turns a Resource into an Either: SUCCESS becomes a Right holding its data, and any other status
 * is logged and becomes a Left.
 */
package app.mapping

import app.either2.Either
import app.resource.Resource
import app.resource.Status2
import result.GenericError2
import logging.Timber

object ResourceToResultMapper : (Resource<*>) -> Either<*, *> {
    override fun invoke(res: Resource<*>): Either<*, *> {
        return when (res.status === Status2.SUCCESS) {
            // A SUCCESS resource with null data maps to a Right holding null.
            true -> Either.Right(res.data)
            false -> {
                Timber.e(res.error, "Mapping resource error to PhyreError.")
                // A missing error is replaced by a generic Throwable, so the Left always carries a
                // non-null cause.
                Either.Left(
                    GenericError2(res.error
                        ?: Throwable("Request failed."))
                )
            }
        }
    }
}
