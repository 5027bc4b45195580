/*
 * Passes a successful segment list to MiscUtils.executeSegmentsInTransaction and returns that same
 * list in a new Right, while a Left error passes through untouched.
 */
package app.news.segments

import app.either2.Either
import app.util.MiscUtils
import errors.ApiError

class SegmentsListSorter : (Either<ApiError<*>, List<Segment>>) -> Either<ApiError<*>, List<Segment>> {

    override fun invoke(
        either: Either<ApiError<*>, List<Segment>>,
    ): Either<ApiError<*>, List<Segment>> = when (either) {
        is Either.Right -> {
            val segments = either.value

            MiscUtils.executeSegmentsInTransaction(segments)

            Either.Right(segments)
        }
        is Either.Left -> either
    }

}
