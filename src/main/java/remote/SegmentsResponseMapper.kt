package remote

import android.melon.com.database.entity.SegmentsEntity
import app.either2.Either
import errors.AccountErrorSource
import errors.ApiError

/** Gives the segments call's result to the sync as it came from [source]: a list on the right, the ApiError on the left. */
class SegmentsResponseMapper(source: RemoteSyncDataSource) :
    (Either<ApiError<AccountErrorSource>, List<SegmentsEntity>>) -> Either<ApiError<AccountErrorSource>, List<SegmentsEntity>> {
    override fun invoke(result: Either<ApiError<AccountErrorSource>, List<SegmentsEntity>>) = result
}
