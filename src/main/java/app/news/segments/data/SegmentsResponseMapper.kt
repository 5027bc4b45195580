package app.news.segments.data

import android.melon.com.database.entity.SegmentsEntity
import app.either2.Either
import errors.ApiError

/** Gives the loaded segments of [repository] as a result on the right. */
class SegmentsResponseMapper(repository: SegmentsRepositoryImpl) : (List<SegmentsEntity>) -> Either<ApiError<*>, List<SegmentsEntity>> {
    override fun invoke(segments: List<SegmentsEntity>): Either<ApiError<*>, List<SegmentsEntity>> = Either.Right(segments)
}
